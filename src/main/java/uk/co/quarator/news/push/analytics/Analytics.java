package uk.co.quarator.news.push.analytics;

import uk.co.quarator.news.push.PushProvider;

/**
 * The application's push analytics; AnalyticsReceiver forwards push events to it.
 */
public interface Analytics {

    void notificationOpened(PushProvider.ProviderNotification notification);

    void notificationReceived(PushProvider.ProviderNotification notification);

    /**
     * The user switched push on or off in the legacy settings.
     */
    void legacyUserChangedPushPermissionState(boolean granted);
}
