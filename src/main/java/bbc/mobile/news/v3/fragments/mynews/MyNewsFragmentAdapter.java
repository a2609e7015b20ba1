/*
 * Supplies the two pages of a ViewPager: position 0 is one of three topic fragments and position 1
 * is the time fragment, all built through MyNewsFragmentFactory. The topic style is chosen from
 * user preferences each time page 0 is built. The pager reports its primary page through
 * setPrimaryItem, and the adapter keeps that fragment so the host fragment can forward menu,
 * refresh, scroll and back calls to it.
 */
package bbc.mobile.news.v3.fragments.mynews;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.fragments.RecyclerViewFragment;

import java.lang.ref.WeakReference;

class MyNewsFragmentAdapter extends FragmentStatePagerAdapter {
    private final MyNewsFragmentFactory fragmentFactory;
    private final UserPreferences userPreferences;
    /**
     * Held weakly so the adapter never keeps a page alive after the fragment manager drops it; it
     * stays null until the first setPrimaryItem call.
     */
    private WeakReference<BaseFragment> currentFragment;

    MyNewsFragmentAdapter(FragmentManager fm, UserPreferences userPreferences) {
        super(fm);
        this.userPreferences = userPreferences;
        fragmentFactory = new MyNewsFragmentFactory();
    }

    @Override
    public Fragment getItem(int position) {
        RecyclerViewFragment fragment;
        // Any position other than 0 or 1 throws; getCount returning 2 is what keeps the pager from
        // asking for one.
        switch (position) {
            case 0:
                fragment = createTopicFragment();
                break;
            case 1:
                fragment = fragmentFactory.createTimeFragment();
                break;
            default:
                throw new RuntimeException("Requested fragment position out of bounds");
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // Only BaseFragment pages are recorded; any other object leaves the previous reference in
        // place.
        if (object instanceof BaseFragment) {
            currentFragment = new WeakReference<>((BaseFragment) object);
        }
    }

    @Nullable
    BaseFragment getCurrentFragment() {
        // Returns null both before any page became primary and after the weakly held page has been
        // collected.
        return currentFragment != null ? currentFragment.get() : null;
    }

    private BaseMyNewsByTopicFragment createTopicFragment() {
        // Carousel takes priority over compact mode: carousel off and compact on gives the compact
        // fragment, and both off gives the standard one. The preferences are read only when page 0
        // is built, so a change shows once that page is re-created.
        return userPreferences.isMyNewsByTopicCarouselEnabled() ? fragmentFactory.createTopicCarouselFragment()
                : userPreferences.isCompactMode() ? fragmentFactory.createCompactTopicFragment()
                        : fragmentFactory.createStandardTopicFragment();
    }
}
