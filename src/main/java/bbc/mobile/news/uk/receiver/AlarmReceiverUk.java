/*
 * Receives the periodic update alarm and starts the UK UpdateService with start reason 2.
 */
package bbc.mobile.news.uk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import bbc.mobile.news.uk.service.UpdateService;
import bbc.mobile.news.util.GlobalSettings;

public class AlarmReceiverUk extends BroadcastReceiver {

    public static final String TAG = "BBC_Update_Service:AlarmReceiver-SuperClass";

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isEnabledUpdates = GlobalSettings.isUpdatesEnabled(context);
        boolean isPollingDisabled = GlobalSettings.isPollingDisabled(context);

        // Both settings must allow it; otherwise the alarm is dropped and no service starts.
        if (isEnabledUpdates && !isPollingDisabled) {
            // 2: started by the alarm
            Intent i = UpdateService.createStartIntent(context, UpdateService.class, 2);
            context.startService(i);
        }
    }
}
