// Stand-in for the Getui push SDK (com.igexin.sdk.GTIntentService, not served here): the base of
// the app's push service. PushManager.deliver(..) creates the registered subclass and calls it.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/** Receives the push SDK's events (pass-through messages, client id, online state, command results). */
public abstract class GTIntentService extends Service {

    public GTIntentService() {
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Gives a service made with "new" its context, as the system does for a started service. */
    void attach(Context context) {
        attachBaseContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
