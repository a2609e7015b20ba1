/*
 * Stand-in for Google Play services Instance ID (com.google.android.gms:play-services-iid), which
 * the build does not take (its transport is gone): a service that tells the app its token must be
 * fetched again each time it is started.
 */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onTokenRefresh() {
    }
}
