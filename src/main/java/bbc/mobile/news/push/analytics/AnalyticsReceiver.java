/*
 * Logs push-received and push-opened callbacks from the BaseEventReceiver hooks and forwards each
 * notification to the Analytics instance that the application object supplies. The application
 * context must implement PushService.Dependencies; if it does not, each event fails with a
 * RuntimeException instead of being dropped.
 */
package bbc.mobile.news.push.analytics;

import android.content.Context;

import bbc.mobile.news.push.BaseEventReceiver;
import bbc.mobile.news.push.PushProvider;
import bbc.mobile.news.push.PushService;

import timber.log.Timber;

/**
 * Forwards push received and opened events to analytics.
 */
public class AnalyticsReceiver extends BaseEventReceiver {
    public static final String TAG = AnalyticsReceiver.class.getSimpleName();

    @Override
    protected void onPushReceived(Context context, PushProvider.ProviderNotification notification) {
        Timber.d("Notifying push notification received");
        getAnalytics(context).trackReceived(notification);
    }

    @Override
    protected void onPushOpened(Context context, PushProvider.ProviderNotification notification) {
        Timber.d("Notifying push notification opened");
        getAnalytics(context).trackOpened(notification);
    }

    /**
     * The Analytics instance is looked up again on every event rather than cached. Going through
     * the application context means any Context handed to the receiver leads to the same provider.
     */
    private Analytics getAnalytics(Context context) {
        if (context.getApplicationContext() instanceof PushService.Dependencies) {
            return ((PushService.Dependencies) context.getApplicationContext()).getAnalytics();
        }
        throw new RuntimeException("Application class does not implement PushService.Dependencies");
    }
}
