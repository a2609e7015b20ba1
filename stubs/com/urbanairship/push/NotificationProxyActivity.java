/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship.push;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;
import android.util.Log;

import com.urbanairship.UAirship;

/**
 * Opened from a posted notification: tells the app's notification listener, then sends the
 * notification's own content intent unless the listener handled the open.
 */
public class NotificationProxyActivity extends Activity {

    static final String EXTRA_PUSH_BUNDLE = "com.urbanairship.push.EXTRA_PUSH_BUNDLE";
    static final String EXTRA_NOTIFICATION_ID = "com.urbanairship.push.NOTIFICATION_ID";
    static final String EXTRA_CONTENT_INTENT = "com.urbanairship.push.CONTENT_INTENT";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle pushBundle = getIntent().getBundleExtra(EXTRA_PUSH_BUNDLE);
        if (pushBundle != null) {
            final NotificationInfo info = new NotificationInfo(new PushMessage(pushBundle),
                    getIntent().getIntExtra(EXTRA_NOTIFICATION_ID, -1));
            final boolean handled = UAirship.shared().getPushManager().onNotificationOpened(info);
            final PendingIntent contentIntent = getIntent().getParcelableExtra(EXTRA_CONTENT_INTENT);
            if (!handled && contentIntent != null) {
                try {
                    contentIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    Log.e("UALib", "Notification content intent was cancelled", e);
                }
            }
        }
        finish();
    }
}
