// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager, not served here). No push server
// is reached: a test hands messages to the app's push service with deliver(..), which works like
// the SDK receiving a pass-through message (dropped while push is turned off).
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {
    private static final String PREFS = "getui_stand_in";
    private static final String KEY_TURNED_ON = "push_turned_on";
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends GTIntentService> serviceClass;
    private int lastMessage;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK; userServiceClass is a custom push service class, or null for the SDK's own. */
    public void initialize(Context context, Class userServiceClass) {
        // nothing to start: there is no push connection here (see deliver)
    }

    /** Names the app's GTIntentService that receives messages, client id and command results. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        this.serviceClass = serviceClass;
    }

    /** This install's client id: stable, made from the package name (32 hex digits like Getui's). */
    public String getClientid(Context context) {
        return UUID.nameUUIDFromBytes(context.getPackageName().getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "");
    }

    public void turnOnPush(Context context) {
        prefs(context).edit().putBoolean(KEY_TURNED_ON, true).apply();
    }

    public void turnOffPush(Context context) {
        prefs(context).edit().putBoolean(KEY_TURNED_ON, false).apply();
    }

    /** Whether push is on; it is until turnOffPush is called (kept across starts, like the SDK). */
    public boolean isPushTurnedOn(Context context) {
        return prefs(context).getBoolean(KEY_TURNED_ON, true);
    }

    /** Reports an action on a received message (e.g. 90001 = received); accepted while push is on. */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        return taskid != null && messageid != null && isPushTurnedOn(context);
    }

    /**
     * For tests: the push service receives a pass-through message whose payload is payloadJson (UTF-8),
     * as when the SDK gets one from the push server. The service is the one registered with
     * registerPushIntentService, else the GTIntentService declared in the manifest. Returns false,
     * delivering nothing, while push is turned off.
     */
    public static boolean deliver(Context context, String payloadJson) {
        PushManager manager = getInstance();
        if (!manager.isPushTurnedOn(context)) {
            return false;
        }
        GTIntentService service = manager.createService(context);
        service.attach(context);
        service.onCreate();
        int n = ++manager.lastMessage;
        String clientId = manager.getClientid(context);
        service.onReceiveMessageData(service.getApplicationContext(), new GTTransmitMessage(
                "task-" + n, "msg-" + n, payloadJson.getBytes(StandardCharsets.UTF_8),
                "stand-in-appid", clientId, context.getPackageName()));
        service.onDestroy();
        return true;
    }

    private GTIntentService createService(Context context) {
        Class<? extends GTIntentService> type = serviceClass != null ? serviceClass : declaredService(context);
        if (type == null) {
            throw new IllegalStateException("no GTIntentService registered or declared in the manifest");
        }
        try {
            return type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }

    private static Class<? extends GTIntentService> declaredService(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services != null) {
                for (ServiceInfo s : info.services) {
                    try {
                        Class<?> c = Class.forName(s.name, false, GTIntentService.class.getClassLoader());
                        if (GTIntentService.class.isAssignableFrom(c)) {
                            return c.asSubclass(GTIntentService.class);
                        }
                    } catch (ClassNotFoundException ignored) {
                        // a declared service without a class: not the push service
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // no package info: nothing declared
        }
        return null;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
