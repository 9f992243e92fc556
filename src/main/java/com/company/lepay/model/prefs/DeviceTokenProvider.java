/*
 * Gives the app one random UUID as its device token, cached in a volatile static field and kept in
 * private SharedPreferences named through Hasher.Names.hash.
 */
package com.company.lepay.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.company.lepay.util.Hasher;

import java.util.UUID;

public final class DeviceTokenProvider {

    private DeviceTokenProvider() {

    }

    private static SharedPreferences getPreferences(Context context){
        return context.getSharedPreferences(Hasher.Names.hash("DeviceInfo"), Context.MODE_PRIVATE);
    }

    private static volatile String token = null;

    public static  String getDeviceToken(Context context) {
        // The unlocked check skips the lock once cached; inside it, the stored token is read, and
        // only if still empty is a new UUID made and saved with the asynchronous apply.
        if(TextUtils.isEmpty(token)) {
            synchronized (DeviceTokenProvider.class) {
                if(TextUtils.isEmpty(token)) {
                    token=getPreferences(context).getString("deviceToken", null);
                }
                if (TextUtils.isEmpty(token)) {
                    token = UUID.randomUUID().toString();
                    getPreferences(context).edit().putString("deviceToken", token).apply();
                }
            }
        }
        return token;
    }
}
