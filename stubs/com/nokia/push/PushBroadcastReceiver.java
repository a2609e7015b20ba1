/*
 * Stand-in for the Nokia Notifications push client (com.nokia.push), which no registry serves:
 * hands each push intent it receives to the app's PushBaseIntentService.
 */
package com.nokia.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent);
        service.setClassName(context, getPushIntentServiceClassName(context));
        context.startService(service);
    }

    protected String getPushIntentServiceClassName(Context context) {
        return context.getPackageName() + ".PushIntentService";
    }
}
