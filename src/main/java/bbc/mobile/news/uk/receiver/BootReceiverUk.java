/*
 * On any broadcast, starts the UK UpdateService with start reason 1 if updates are enabled; unlike
 * the alarm path, it ignores the polling-disabled setting.
 */
package bbc.mobile.news.uk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bbc.mobile.news.uk.service.UpdateService;
import bbc.mobile.news.util.GlobalSettings;

public class BootReceiverUk extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (GlobalSettings.isUpdatesEnabled(context)) {
            // 1: started on boot
            Intent i = UpdateService.createStartIntent(context, UpdateService.class, 1);
            context.startService(i);
        }
    }
}
