/*
 * Forwards push "opened" and "received" events from the base event receiver to the application's
 * analytics object. It looks that object up from the application context on every event.
 */
package uk.co.quarator.news.push.analytics;

import android.content.Context;

import timber.log.Timber;

import uk.co.quarator.news.push.BaseEventReceiver;
import uk.co.quarator.news.push.PushProvider;
import uk.co.quarator.news.push.PushService;

public class AnalyticsReceiver extends BaseEventReceiver {
    public static final String TAG = AnalyticsReceiver.class.getSimpleName();

    /**
     * Fails with a RuntimeException unless the application object implements
     * PushService.Dependencies. Nothing is cached, so each event repeats the lookup and the check.
     */
    private Analytics resolveAnalytics(final Context context) {
        if (!(context.getApplicationContext() instanceof PushService.Dependencies)) {
            throw new RuntimeException("Application class does not implement PushService.Dependencies");
        }
        return ((PushService.Dependencies) context.getApplicationContext()).getAnalytics();
    }

    @Override
    protected void onPushOpened(final Context context, final PushProvider.ProviderNotification notification) {
        Timber.d("Notifying push notification opened");
        resolveAnalytics(context).notificationOpened(notification);
    }

    @Override
    protected void onPushReceived(final Context context, final PushProvider.ProviderNotification notification) {
        Timber.d("Notifying push notification received");
        resolveAnalytics(context).notificationReceived(notification);
    }
}
