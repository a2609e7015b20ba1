package bbc.mobile.news.push.analytics;

import bbc.mobile.news.push.PushProvider;

public interface Analytics {

    /**
     * Track a push notification received event.
     *
     * @param notification data describing push notification
     */
    void trackReceived(PushProvider.ProviderNotification notification);

    /**
     * Track a push notification being enabled or disabled by the user.
     *
     * @param receiveNotifications showing whether push is now enabled
     */
    void trackPushToggle(boolean receiveNotifications);

    /**
     * Track a push notification being opened. AnalyticsReceiver passes the same notification data
     * it gives to trackReceived.
     */
    void trackOpened(PushProvider.ProviderNotification notification);
}
