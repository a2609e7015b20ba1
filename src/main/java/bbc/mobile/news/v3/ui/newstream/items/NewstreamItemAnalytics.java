package bbc.mobile.news.v3.ui.newstream.items;

import java.util.HashMap;

/**
 * Analytics of one newstream item: the labels sent when the item is shown and when it is closed,
 * and the counter name they are sent under.
 */
public interface NewstreamItemAnalytics {

    HashMap<String, String> getAnalyticsData();

    HashMap<String, String> getCloseAnalyticsLabels();

    String getCounterName();
}
