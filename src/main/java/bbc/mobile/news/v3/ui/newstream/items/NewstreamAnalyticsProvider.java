package bbc.mobile.news.v3.ui.newstream.items;

import androidx.annotation.Nullable;

/**
 * A newstream fragment that can tell the analytics of the item it shows.
 */
public interface NewstreamAnalyticsProvider {

    @Nullable
    NewstreamItemAnalytics getNewstreamItemAnalytics();
}
