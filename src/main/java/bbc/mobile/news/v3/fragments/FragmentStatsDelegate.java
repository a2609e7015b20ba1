package bbc.mobile.news.v3.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.model.content.ItemContent;

import uk.co.quarator.analytics.TrackingService;

/**
 * Page-view reporting of a fragment: the fragment hands on its lifecycle, visibility and refresh
 * events, and the delegate decides when a page view is sent.
 */
public interface FragmentStatsDelegate {

    void onBackgroundRefresh();

    void onCreate(Bundle savedInstanceState);

    void onDragAction();

    void onManualRefresh(boolean byPullToRefresh);

    void onPause();

    void onPotentiallyReportPageView();

    void onPotentiallyReportPageView(ItemContent itemContent);

    void onSaveInstanceState(Bundle outState);

    void setAnalyticsService(TrackingService analyticsService);

    void setItemContent(@Nullable ItemContent itemContent);

    void setUserVisibleHint(boolean isVisibleToUser);
}
