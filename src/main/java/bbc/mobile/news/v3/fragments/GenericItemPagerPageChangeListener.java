/*
 * Page-change listener for a ViewPager of item fragments. It resets the toolbar while pages
 * scroll, and when a page settles it reconciles advertising between the page now shown and the one
 * shown before. The previous page is kept in currentPosition, which the owner can seed with
 * setCurrentPosition and which onPageSettled updates after each reconciliation. Only fragments
 * from the adapter's fragment store that implement AdvertisingActions take part. Settling also
 * disables the swipe hint prompt when there is more than one item, and sets the source tracker to
 * a swipe.
 */
package bbc.mobile.news.v3.fragments;

import android.app.Activity;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.prompt.PromptManager;
import bbc.mobile.news.v3.ui.common.ToolbarProvider;
import bbc.mobile.news.v3.ui.walkthrough.HintPageChangeListener;
import bbc.mobile.news.v3.util.ActionBarUtils;

import java.util.List;

class GenericItemPagerPageChangeListener<T> extends HintPageChangeListener {

    private final AssetPagerAdapter adapter;
    private final ViewPager viewPager;
    private final List<T> items;
    private final PromptManager promptManager;
    private final Activity activity;
    /**
     * Index of the page shown before the latest settle; it starts at 0 unless setCurrentPosition
     * is called.
     */
    private int currentPosition;

    GenericItemPagerPageChangeListener(Activity activity, List<T> items, AssetPagerAdapter adapter, ViewPager viewPager, PromptManager promptManager) {
        this.activity = activity;
        this.items = items;
        this.adapter = adapter;
        this.viewPager = viewPager;
        this.promptManager = promptManager;
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);

        // Activities that provide no toolbar, or whose toolbar is null, are left untouched.
        if (activity instanceof ToolbarProvider) {
            ToolbarProvider toolbarProvider = (ToolbarProvider) activity;
            Toolbar toolbar = toolbarProvider.getToolbar();
            if (toolbar != null) {
                ActionBarUtils.resetToolbar(toolbar);
            }
        }
    }

    @Override
    public void onPageSettled() {
        // Combine the advertising state of the settled fragment and the previous one.
        int newPos = viewPager.getCurrentItem();

        AdvertisingActions newFragment = null;
        AdvertisingActions oldFragment = null;

        // If either index holds null or a fragment without advertising support, that side is
        // skipped, since instanceof is false for null.
        if (adapter.getFragmentStore().getFragment(newPos) instanceof AdvertisingActions) {
            newFragment = (AdvertisingActions) adapter.getFragmentStore().getFragment(newPos);
        }

        if (adapter.getFragmentStore().getFragment(currentPosition) instanceof AdvertisingActions) {
            oldFragment = (AdvertisingActions) adapter.getFragmentStore().getFragment(currentPosition);
        }

        // Ads stay allowed only if both fragments allow them after refreshing their state: if the
        // new one allows them and the old one does not, both are set to false. When the page
        // settles where it started, the same fragment is refreshed twice and keeps its own value.
        // If the new fragment has no advertising support, the old one is not changed.
        if (newFragment != null) {
            newFragment.updateAdvertisingState();

            boolean allowAdvertising = newFragment.isAdvertisingAllowed();

            if (oldFragment != null) {
                oldFragment.updateAdvertisingState();
                allowAdvertising &= oldFragment.isAdvertisingAllowed();
                oldFragment.setAdvertisingAllowed(allowAdvertising);
            }

            newFragment.setAdvertisingAllowed(allowAdvertising);
        }
        // A null or single-item list gives nothing to swipe through, so the hint prompt is left as
        // it is.
        if (items != null && items.size() > 1) {
            promptManager.setPromptEnabled("hintSwipeItems", false);
        }
        // Must run after the reconciliation, so that the next settle compares against this page.
        this.currentPosition = viewPager.getCurrentItem();
        CommonManager.getInstance().getSourceTracker().setSource("from-swipe");

    }
}
