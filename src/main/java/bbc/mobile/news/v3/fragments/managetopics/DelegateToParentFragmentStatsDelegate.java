/*
 * Lets a child topic fragment report analytics through its parent. Refresh, drag and page-view
 * calls look up the parent's stats delegate on every call and forward to it, while lifecycle,
 * saved-state and setter calls do nothing. The lookup succeeds only when the fragment isn't
 * detached and its parent implements ParentStatsDelegateProvider; otherwise the forwarded calls
 * are dropped.
 */
package bbc.mobile.news.v3.fragments.managetopics;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import bbc.mobile.news.v3.fragments.FragmentStatsDelegate;
import bbc.mobile.news.v3.model.content.ItemContent;

import uk.co.quarator.analytics.TrackingService;

class DelegateToParentFragmentStatsDelegate implements TopicFragmentStatsDelegate {
    private final Fragment fragment;

    /**
     * Implemented by a parent fragment to hand its children the delegate they should report
     * through.
     */
    interface ParentStatsDelegateProvider {
        TopicFragmentStatsDelegate getParentStatsDelegate();
    }

    DelegateToParentFragmentStatsDelegate(final Fragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    private TopicFragmentStatsDelegate findParentStatsDelegate() {
        if (!fragment.isDetached()) {
            if (fragment.getParentFragment() instanceof ParentStatsDelegateProvider) {
                return ((ParentStatsDelegateProvider) fragment.getParentFragment()).getParentStatsDelegate();
            }
        }
        return null;
    }

    @Override
    public void onBackgroundRefresh() {
        final FragmentStatsDelegate fragmentStatsDelegate = findParentStatsDelegate();
        if (fragmentStatsDelegate != null) {
            fragmentStatsDelegate.onBackgroundRefresh();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // no-op
    }

    @Override
    public void onDragAction() {
        final FragmentStatsDelegate fragmentStatsDelegate = findParentStatsDelegate();
        if (fragmentStatsDelegate != null) {
            fragmentStatsDelegate.onDragAction();
        }
    }

    @Override
    public void onManualRefresh(final boolean pullToRefresh) {
        final FragmentStatsDelegate fragmentStatsDelegate = findParentStatsDelegate();
        if (fragmentStatsDelegate != null) {
            fragmentStatsDelegate.onManualRefresh(pullToRefresh);
        }
    }

    @Override
    public void onPause() {
        // no-op
    }

    @Override
    public void onPotentiallyReportPageView() {
        final FragmentStatsDelegate fragmentStatsDelegate = findParentStatsDelegate();
        if (fragmentStatsDelegate != null) {
            fragmentStatsDelegate.onPotentiallyReportPageView();
        }
    }

    @Override
    public void onPotentiallyReportPageView(final ItemContent itemContent) {
        final FragmentStatsDelegate fragmentStatsDelegate = findParentStatsDelegate();
        if (fragmentStatsDelegate != null) {
            fragmentStatsDelegate.onPotentiallyReportPageView(itemContent);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // no-op
    }

    @Override
    public void setAnalyticsService(final TrackingService analyticsService) {
        // no-op
    }

    @Override
    public void setItemContent(final ItemContent itemContent) {
        // no-op
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        // no-op
    }
}
