/*
 * Shows the most-popular section as child fragments inside content_container. On tablets there is
 * one TabletMostPopularFragment tagged "pop". On phones there is a read child and a watched child,
 * tagged "read" and "watched", each added once and then toggled with hide and show. The selected
 * tab index survives recreation through the saved-state bundle: it is read back in onCreate and
 * reapplied in onViewCreated. Scroll checks, refresh, scroll-to-top and visibility hints are
 * passed to whichever child is current.
 */
package bbc.mobile.news.v3.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;

public class MostPopularTabFragment extends BaseFragment {

    /**
     * Bundle key for mSelectedItem; onSaveInstanceState writes it and onCreate reads it back.
     */
    private static final String LAST_SELECTED = "lastSel";

    /**
     * 0 means the read tab, and it stays 0 when nothing was saved; getCurrentFrag and
     * getAccessiblePageTitle treat any other value as the watched tab.
     */
    private int mSelectedItem;
    private BaseFragment mReadFragment;
    private BaseFragment mWatchedFragment;

    public static MostPopularTabFragment newInstance() {
        return new MostPopularTabFragment();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(LAST_SELECTED, mSelectedItem);
    }

    @Override
    public String getTitle() {
        return getString(R.string.navigation_most_popular);
    }

    /**
     * Appends the tab_selected phrase naming the current tab to the section title; for example,
     * index 0 gives the section title followed by that phrase built from most_read.
     */
    public String getAccessiblePageTitle() {
        String base = getString(R.string.navigation_most_popular);
        if (mSelectedItem == 0) {
            base = base + getString(R.string.tab_selected, getString(R.string.most_read));
        } else {
            base = base + getString(R.string.tab_selected, getString(R.string.most_watched));
        }
        return base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (savedInstanceState != null) {
            mSelectedItem = savedInstanceState.getInt(LAST_SELECTED);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_most_popular, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child manager may already hold these children, so they are looked
        // up by tag instead of being built again; both stay null on a first launch.
        mReadFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("read");
        mWatchedFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("watched");

        if (getResources().getBoolean(R.bool.is_tablet)) {
            // The tag check keeps a restored tablet child from being replaced by a second one.
            if (getChildFragmentManager().findFragmentByTag("pop") == null) {
                BaseFragment mTabletMostPop = TabletMostPopularFragment.newInstance();
                getChildFragmentManager().beginTransaction().replace(R.id.content_container, mTabletMostPop, "pop").commit();
                // The new child copies this fragment's current visibility hint.
                mTabletMostPop.setUserVisibleHint(getUserVisibleHint());
            }
        } else {
            // Phones reapply the restored or default tab, which creates the needed child on first
            // use.
            setSelectedItem(mSelectedItem);
        }
    }

    /**
     * Hides the other child and marks it not visible, then adds the chosen child under its tag if
     * it does not exist yet, or shows it otherwise, passing on this fragment's visibility hint. A
     * page other than 0 or 1 changes no child but is still stored.
     */
    public void setSelectedItem(int page) {
        FragmentTransaction t = getChildFragmentManager().beginTransaction();

        if (page == 0) {
            if (mWatchedFragment != null) {
                t.hide(mWatchedFragment);
                mWatchedFragment.setUserVisibleHint(false);
            }
            if (mReadFragment == null) {
                mReadFragment = MostPopularReadFragment.newInstance();
                t.add(R.id.content_container, mReadFragment, "read");
                mReadFragment.setUserVisibleHint(getUserVisibleHint());
            } else {
                t.show(mReadFragment);
                mReadFragment.setUserVisibleHint(getUserVisibleHint());
            }
        }
        else if (page == 1) {
            if (mReadFragment != null) {
                t.hide(mReadFragment);
                mReadFragment.setUserVisibleHint(false);
            }
            if (mWatchedFragment == null) {
                mWatchedFragment = MostPopularWatchedFragment.newInstance();
                t.add(R.id.content_container, mWatchedFragment, "watched");
                mWatchedFragment.setUserVisibleHint(getUserVisibleHint());
            } else {
                t.show(mWatchedFragment);
                mWatchedFragment.setUserVisibleHint(getUserVisibleHint());
            }
        }
        t.commit();
        // Storing the page here is what later routes refresh, scrolling and visibility to the new
        // child.
        mSelectedItem = page;
    }

    @Override
    public boolean canScrollVertically(int i) {
        // Falls back to the base behaviour when no child exists for the current tab.
        Fragment frag = getCurrentFrag();
        if (frag != null && frag instanceof BaseFragment) {
            return ((BaseFragment) frag).canScrollVertically(i);
        }

        return super.canScrollVertically(i);
    }

    protected BaseFragment getCurrentFrag() {
        // The result is null until the child for the current tab has been created or found by tag.
        Fragment frag = (mSelectedItem == 0 ? mReadFragment : mWatchedFragment);
        return (BaseFragment) frag;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive while this fragment is not attached; resources and the child manager
        // are only used once an activity is present.
        if (getActivity() != null) {
            // On tablets the hint goes to the single "pop" child, on phones only to the current
            // tab's child; the hidden tab keeps the false hint set by setSelectedItem.
            Fragment frag = getResources().getBoolean(R.bool.is_tablet)
                    ? getChildFragmentManager().findFragmentByTag("pop") : getCurrentFrag();
            if (frag != null) {
                frag.setUserVisibleHint(isVisibleToUser);
            }
        }
    }

    @Override
    public void refresh() {
        // Only the current tab's child is refreshed, and nothing happens before it exists.
        Fragment frag = getCurrentFrag();
        if (frag != null && frag instanceof BaseFragment) {
            ((BaseFragment) frag).refresh();
        }

    }

    @Override
    public void scrollToTop() {
        BaseFragment frag = getCurrentFrag();
        if (frag != null) {
            frag.scrollToTop();
        }
    }


}
