/*
 * Reports search screen views and submitted search terms to the analytics manager.
 */
package bbc.mobile.news.v3.ui.search;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;

import java.util.HashMap;

class SearchAnalytics {
    private final AnalyticsManager analytics;

    SearchAnalytics(AnalyticsManager analytics) {
        this.analytics = analytics;
    }

    void trackPageView() {
        analytics.sendPageView("news.search.page", null);
    }

    void trackSearch(String term) {
        // A fresh map per call carries the term under one key; a null term is stored as a null
        // value.
        HashMap<String, String> props = new HashMap<>();
        props.put("search_term", term);

        analytics.sendEvent("search", props);
    }
}
