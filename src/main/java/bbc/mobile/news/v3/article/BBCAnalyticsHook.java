/*
 * Connects the AnalyticsHook callbacks to the app's analytics. Three of the callbacks forward to
 * the injected AnalyticsManager. trackEvent instead goes through the analytics of the shared
 * CommonManager instance.
 */
package bbc.mobile.news.v3.article;

import bbc.mobile.news.AnalyticsHook;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.common.analytics.Echo;

import java.util.HashMap;

class BBCAnalyticsHook implements AnalyticsHook {

    private final AnalyticsManager analyticsManager;

    BBCAnalyticsHook(AnalyticsManager manager) {
        analyticsManager = manager;
    }

    @Override
    public void trackScreenView() {
        analyticsManager.sendActionEvent("fullscreen-image", Echo.AnalyticsEventsHelper.getDefaultLabels());
    }

    @Override
    public void clearSession() {
        // This sends no reset. It records an "inline-link" action event with the default labels,
        // the same form that trackScreenView uses.
        analyticsManager.sendActionEvent("inline-link", Echo.AnalyticsEventsHelper.getDefaultLabels());
    }

    @Override
    public void trackEvent(String url) {
        HashMap<String, String> labels = new HashMap<>();
        // The URL travels under the single label key "intlink_url", and sendEvent gets an empty
        // string as its second argument.
        labels.put("intlink_url", url);
        CommonManager.getInstance().getAnalytics().sendEvent("intlink", "", labels);
    }

    @Override
    public void trackError(String action) {
        analyticsManager.sendAction(action);
    }
}
