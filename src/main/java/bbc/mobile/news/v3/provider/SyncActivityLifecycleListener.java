/*
 * Starts a sync 5 seconds after an activity starts, when more than half an hour has passed since
 * the last start or stop. lastActiveTime uses the elapsed-realtime clock and is refreshed on every
 * start and stop.
 */
package bbc.mobile.news.v3.provider;

import android.app.Activity;
import android.app.AlarmManager;
import android.os.SystemClock;

import bbc.mobile.news.v3.app.ActivityLifecycleCallbacksAdapter;
import bbc.mobile.news.v3.managers.SyncManager;

public class SyncActivityLifecycleListener extends ActivityLifecycleCallbacksAdapter {

    private long lastActiveTime;

    @Override public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);

        // Example: stopped at 1,000,000 ms and started at 2,900,000 ms gives 1,000,000 + 1,800,000
        // < 2,900,000, so a sync is posted. With lastActiveTime still 0, only uptime matters.
        if (lastActiveTime + (AlarmManager.INTERVAL_HALF_HOUR) < SystemClock.elapsedRealtime()) {
            activity.getWindow().getDecorView().postDelayed(SyncActivityLifecycleListener::triggerSync, 5000L);
        }

        lastActiveTime = SystemClock.elapsedRealtime();
    }

    @Override public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);

        lastActiveTime = SystemClock.elapsedRealtime();
    }

    private static void triggerSync() {
        SyncManager.get().startTriggeredSync();
    }
}
