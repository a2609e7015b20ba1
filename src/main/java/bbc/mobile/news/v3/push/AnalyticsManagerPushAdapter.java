/*
 * Forwards push analytics to AnalyticsManager. Received and opened notifications become action
 * events labelled with the notification's title under cps_asset_id. The permission toggle becomes
 * a named event with default labels.
 */
package bbc.mobile.news.v3.push;

import bbc.mobile.news.push.PushProvider;
import bbc.mobile.news.push.analytics.Analytics;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.analytics.Echo;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Uses the analytics manager as a Push UI analytics surface.
 */
public class AnalyticsManagerPushAdapter implements Analytics {

    private final AnalyticsManager analyticsManager;

    @Inject
    public AnalyticsManagerPushAdapter(final AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }

    @Override
    public void trackReceived(final PushProvider.ProviderNotification notification) {
        HashMap<String, String> labels = new HashMap<>();
        // Each event gets a fresh label map holding one entry, the notification title under
        // cps_asset_id.
        labels.put("cps_asset_id", notification.getTitle());
        analyticsManager.sendActionEvent("received", getAnalyticsEventName(notification), labels);
    }

    @Override
    public void trackOpened(final PushProvider.ProviderNotification notification) {
        HashMap<String, String> labels = new HashMap<>();
        labels.put("cps_asset_id", notification.getTitle());
        analyticsManager.sendActionEvent("open", getAnalyticsEventName(notification), labels);
    }

    @Override
    public void trackPushToggle(final boolean value) {
        // These names match those sent by OptInMessageCallback.onDecision, so both paths report a
        // permission choice the same way.
        final String name = value ? "push-permission-yes" : "push-permission-no";
        analyticsManager.sendEvent(name, Echo.AnalyticsEventsHelper.defaultLabels());
    }

    private String getAnalyticsEventName(final PushProvider.ProviderNotification notification) {
        // A read notification is reported as push-image-news-alert and an unread one as
        // push-breaking-news-alert.
        return notification.isRead() ? "push-image-news-alert" : "push-breaking-news-alert";
    }

}
