/*
 * Handles gestures on the top-level logo. A confirmed single tap requests fresh navigation items
 * and moves the pager to the tab whose id is the configured top-stories id. A double tap toggles
 * compact mode in the user preferences. Dependencies are injected in the constructor from the
 * application injector.
 */
package bbc.mobile.news.v3.fragments.toplevel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.common.provider.AppConfigurationProvider;
import bbc.mobile.news.v3.content.model.app.NavDrawerItemModel;
import bbc.mobile.news.v3.managers.navigationitem.NavigationItemManager;
import bbc.mobile.news.v3.managers.navigationitem.NavigationUIItem;

import javax.inject.Inject;

public class TopLevelLogoGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final TopLevelPagerFragment pagerFragment;
    @Inject AppConfigurationProvider appConfigurationProvider;
    @Inject NavigationItemManager navigationItemManager;

    /**
     * The fragment must already have a context, since injection goes through its application
     * context.
     */
    public TopLevelLogoGestureListener(TopLevelPagerFragment fragment) {
        this.pagerFragment = fragment;
        ((BBCNewsApp) fragment.getContext().getApplicationContext()).getApplicationInjector().inject(this);
    }

    /**
     * Stops at the first matching tab; with no match the current tab stays.
     */
    private void selectTabById(String id, NavigationUIItem items) throws Exception {
        for (NavDrawerItemModel item : items.getTabItems()) {
            if (item.getId().equals(id)) {
                pagerFragment.setCurrentItem(item);
                break;
            }
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        final String id = appConfigurationProvider.getTopStoriesId();
        // The id is read at tap time, then matched once the update delivers the items.
        navigationItemManager.requestUpdate().subscribe(items -> this.selectTabById(id, items));
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        UserPreferences.get().toggleCompactMode();
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
