/*
 * UK update service that, on a boot start, re-arms its alarm toward AlarmReceiverUk before running
 * the superclass's boot handling.
 */
package bbc.mobile.news.uk.service;

import android.content.Intent;

import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.uk.receiver.AlarmReceiverUk;

public class UpdateService extends bbc.mobile.news.service.UpdateService {
    private static final String TAG = "UpdateService:UK";

    @Override
    public void onBootReceived(Intent intent) {
        BBCLog.d(TAG, "handle BootReceived UK!");
        rescheduleUpdateService(this, AlarmReceiverUk.class);
        super.onBootReceived(intent);
    }
}
