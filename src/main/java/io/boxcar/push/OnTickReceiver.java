/*
 * Passes each tick broadcast to the registration manager, which requires that Boxcar.init has
 * already run.
 */
package io.boxcar.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Forwards tick broadcasts to the registration manager.
 *
 */
public class OnTickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Boxcar.getRegistrationManager(context).onTick(context);
    }
}
