/*
 * Sends one analytics page view for one activity and remembers across recreation that it was sent.
 * Lifecycle callbacks are registered only when setAnalyticsManager runs. After that, a resume or a
 * setItemContent call runs sendPageView, which tracks the view once a manager is set and the sent
 * flag is false. The flag is restored from the saved bundle on create and written back on save, so
 * a recreated activity does not count the view twice.
 */
package bbc.mobile.news.v3.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import bbc.mobile.news.v3.common.analytics.AnalyticsManager;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.HashMap;

public class BaseActivityStatsDelegate extends FilteredActivityLifecycleCallbacksAdapter implements ActivityStatsDelegate {
    @Nullable
    private ItemContent itemContent;
    private boolean pageViewSent;
    @Nullable
    private AnalyticsManager analyticsManager;

    public BaseActivityStatsDelegate(Activity activity) {
        super(activity);
    }

    @Nullable
    protected AnalyticsManager getAnalyticsManager() {
        return analyticsManager;
    }

    public void setAnalyticsManager(@NonNull final AnalyticsManager analyticsManager) {
        // Until this runs no lifecycle hooks fire, so no resume-driven page view happens before a
        // manager exists.
        super.registerLifecycleCallbacks();
        this.analyticsManager = analyticsManager;
    }

    @CallSuper
    @Override
    public void onFilteredCreated(Bundle savedInstanceState) {
        pageViewSent = savedInstanceState != null && savedInstanceState.getBoolean("extraPageViewSent", false);
    }

    @CallSuper
    @Override
    public void onFilteredResumed() {
        sendPageView();
    }

    @CallSuper
    @Override
    public void onFilteredSaveInstanceState(Bundle outState) {
        outState.putBoolean("extraPageViewSent", pageViewSent);
    }

    public void setItemContent(@NonNull ItemContent itemContent) {
        this.itemContent = itemContent;
        sendPageView();
    }

    @NonNull
    protected HashMap<String, String> getAnalyticsParams() {
        return new HashMap<>();
    }

    private void sendPageView() {
        if (!pageViewSent && analyticsManager != null) {
            // If resume arrives before setItemContent, itemContent is still null here; the view is
            // sent anyway and the flag then blocks a later send that would have content.
            analyticsManager.trackPageView(itemContent, null, null, getAnalyticsParams());
            pageViewSent = true;
        }
    }
}
