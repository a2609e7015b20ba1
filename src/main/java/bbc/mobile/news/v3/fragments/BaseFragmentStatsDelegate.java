/*
 * Sends at most one page view per showing of a fragment through
 * AnalyticsServiceUtils.trackPageView, with the sent flag kept across saved state. Becoming
 * visible triggers an attempt when there is content, a counter name or a page type, and a send
 * also needs the fragment attached, visible and with an activity. Pausing or hiding clears the
 * flag unless the activity is changing configurations, so a rotation does not count as a new
 * showing. Subclasses can veto sends through shouldReportPageViews and react to them through
 * onPageViewReported.
 */
package bbc.mobile.news.v3.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import bbc.mobile.news.v3.common.AppState;
import bbc.mobile.news.v3.common.analytics.AnalyticsServiceUtils;
import bbc.mobile.news.v3.model.content.ItemContent;

import uk.co.quarator.analytics.TrackingService;

public class BaseFragmentStatsDelegate implements FragmentStatsDelegate {
    private final String counterName;
    private final String pageType;
    private final Fragment fragment;
    /**
     * Set through setAnalyticsService and passed as is to every page view.
     */
    private TrackingService analyticsService;
    @Nullable
    private ItemContent itemContent;
    private boolean pageViewSent;

    public BaseFragmentStatsDelegate(Fragment fragment, String counterName, String pageType) {
        this.fragment = fragment;
        this.counterName = counterName;
        this.pageType = pageType;
    }

    @Override
    public void onBackgroundRefresh() {
        // A background refresh lets the next attempt report again.
        pageViewSent = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Restored so that a recreated fragment does not report the same showing twice.
            pageViewSent = savedInstanceState.getBoolean("sent_pageview");
        }
    }

    @Override
    public void onDragAction() {
    }

    @Override
    public void onManualRefresh(boolean byPullToRefresh) {

    }

    protected void onPageViewReported() {

    }

    @Override
    public void onPause() {
        resetSentFlagIfLeaving();
    }

    @Override
    public void onPotentiallyReportPageView() {
        onPotentiallyReportPageView(null);
    }

    @Override
    public void onPotentiallyReportPageView(ItemContent itemContent) {
        // A content argument overrides the content stored through setItemContent.
        ItemContent content = itemContent != null ? itemContent : this.itemContent;
        if (shouldReportPageViews() && shouldSendStats() && !pageViewSent) {
            pageViewSent = true;
            // The first page view sent clears the app's cold-start flag.
            if (AppState.get().isColdStart()) {
                AppState.get().setColdStart(false);
            }
            // Only one of the three fields needs to be non-null to pass, and only content is
            // handed to trackPageView.
            if (content == null && counterName == null && pageType == null) {
                throw new RuntimeException("Cannot send page view when all fields are null");
            }
            AnalyticsServiceUtils.trackPageView(analyticsService, content);
            onPageViewReported();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putBoolean("sent_pageview", pageViewSent);
        }
    }

    @Override
    public void setAnalyticsService(TrackingService analyticsService) {
        this.analyticsService = analyticsService;
    }

    @Override
    public void setItemContent(@Nullable ItemContent itemContent) {
        this.itemContent = itemContent;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (itemContent != null || counterName != null || pageType != null) {
                onPotentiallyReportPageView();
            }
        } else {
            resetSentFlagIfLeaving();
        }
    }

    protected boolean shouldReportPageViews() {
        return true;
    }

    protected boolean shouldSendStats() {
        return !fragment.isDetached() && fragment.getUserVisibleHint() && fragment.getActivity() != null;
    }

    private void resetSentFlagIfLeaving() {
        // The flag is kept only when an attached activity is changing configurations; in every
        // other case it is cleared.
        if (fragment.isDetached() || fragment.getActivity() == null || !fragment.getActivity().isChangingConfigurations()) {
            pageViewSent = false;
        }
    }
}
