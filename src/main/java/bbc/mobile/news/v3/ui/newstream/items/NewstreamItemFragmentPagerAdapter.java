/*
 * Turns a list of newstream items into ViewPager pages: one story page per item, a completion page
 * after them when there are two or more items, and ad pages inserted later with addAd. Fragments
 * are created through the injected factory and cached by page using weak references, so a lookup
 * does not keep a fragment alive. Page indices shift when ads are inserted, but each page keeps
 * the key it was created with, and getItemId returns that key. saveState and restoreState carry
 * the cached fragments across recreation under keys built from "holder" plus the page index.
 */
package bbc.mobile.news.v3.ui.newstream.items;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.newstream.NewstreamAd;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.model.app.newstream.NewstreamNoAd;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Individual {@link NewstreamItemFragment} instances are the pages displayed through
 * a ViewPager.
 */
class NewstreamItemFragmentPagerAdapter extends FragmentPagerAdapter {
    private static final String tag = "NewstreamItemFragmentPagerAdapter";

    /**
     * Kept here because saveState and restoreState need the manager and it is not exposed by the
     * superclass.
     */
    private final FragmentManager fragmentManager;
    private final List<Page> pages = new ArrayList<>();
    /**
     * Keyed by Page object, which has no equals override, so entries stay attached to their page
     * when an insertion shifts its index.
     */
    private final HashMap<Page, WeakReference<NewstreamItemFragment>> fragmentReferences =
            new HashMap<>();

    @NonNull
    private final FragmentFactory fragmentFactory;

    public NewstreamItemFragmentPagerAdapter(
            FragmentManager fragmentManager,
            ArrayList<NewstreamItem> items,
            @NonNull FragmentFactory fragmentFactory) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragmentFactory = fragmentFactory;

        int itemsSize = items.size();
        // An empty list gives an adapter with no pages and no completion page.
        if (itemsSize <= 0) {
            return;
        }
        for (int i = 0; i < itemsSize; ++i) {
            pages.add(new PageStory(i, items.get(i)));
        }
        if (itemsSize > 1) {
            // Example with 3 items: pages 0 to 2 are stories, then a completion page with position
            // 3 and count 3, carrying the last item.
            pages.add(new PageComplete(itemsSize, items.get(itemsSize - 1), itemsSize));
        }
    }

    private NewstreamItemFragment createFragment(int fragmentIndex) {
        Page page = pages.get(fragmentIndex);

        if (page instanceof PageComplete) {
            return fragmentFactory.createCompleteFragment((PageComplete) page);
        } else if (page instanceof PageAd) {
            return fragmentFactory.createAdFragment((PageAd) page);
        } else {
            // Example with pages [S0, S1, Ad, S2, Complete]: for index 3 one non-story page comes
            // before, so the position is 2. The total is 5 - 2 = 3 stories.
            int position = fragmentIndex - countNonStoryPagesBefore(fragmentIndex);
            int total = pages.size() - countNonStoryPagesBefore(pages.size());
            return fragmentFactory.createStoryFragment((PageStory) page, position, total);
        }
    }

    public void addAd(NewstreamAd newstreamAd) {
        if (!(newstreamAd instanceof NewstreamNoAd)) {
            // The ad's position counts stories, so non-story pages before that index are added.
            // Example: with [S0, Ad, S1, S2, C], an ad at position 2 finds 1 non-story page and is
            // inserted at index 3, just before S2. NewstreamNoAd markers add no page.
            int position = newstreamAd.getPosition() + countNonStoryPagesBefore(newstreamAd.getPosition());
            pages.add(position, new PageAd(position, newstreamAd, newstreamAd.getPosition()));
        }
    }

    /**
     * Return the {@link NewstreamItemFragment} at a given position in the list of pages, without
     * creating a new one.
     *
     * @param position the position of the fragment to fetch
     * @return the {@link NewstreamItemFragment} at the position, or null if it has not been created
     */
    @Nullable
    NewstreamItemFragment getExistingFragment(int position) {
        Page page = pages.get(position);
        WeakReference<NewstreamItemFragment> fragmentReference = fragmentReferences.get(page);
        // Null when the fragment was never created or its weak reference has been cleared.
        return fragmentReference != null ? fragmentReference.get() : null;
    }

    @Override
    public NewstreamItemFragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it finds no fragment for the item id; this
        // cache also serves getExistingFragment.
        NewstreamItemFragment fragment = getExistingFragment(position);
        if (fragment == null) {
            Page page = pages.get(position);
            fragment = createFragment(position);
            putFragmentReference(page, fragment);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public long getItemId(int position) {
        // getItemId is called for each instantiated page, so a bad index is reported here instead
        // of inside pages.get.
        if (position < 0 || position >= pages.size()) {
            throw new IllegalStateException("Position out of bounds");
        }
        // Keys are 1000, 2000 or 3000 plus the page's creation position, so stories, completion
        // pages and ads never collide unless a position reaches 1000.
        return pages.get(position).getKey();
    }

    @Override
    public int getItemPosition(Object object) {
        NewstreamItemFragment fragment = (NewstreamItemFragment) object;
        // First tries identity through the cached references, then falls back to matching content,
        // which covers fragments restored without a cached reference.
        for (int i = 0; i < pages.size(); i++) {
            if (getExistingFragment(i) == fragment) {
                return i;
            }
        }
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i) instanceof PageStory && fragment.hasNewstreamItem(((PageStory) pages.get(i)).item)) {
                return i;
            } else if (pages.get(i) instanceof PageAd && fragment.hasNewstreamAd(((PageAd) pages.get(i)).ad)) {
                return i;
            } else if (pages.get(i) instanceof PageComplete && fragment.hasNewstreamItem(((PageComplete) pages.get(i)).item)) {
                return i;
            }
        }
        // POSITION_NONE tells the ViewPager that the fragment no longer matches any page and
        // should be removed.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
        BBCLog.d(tag, "restoreState");
        Bundle bundle = (Bundle) state;
        for (String key : bundle.keySet()) {
            if (key.startsWith("holder")) {
                // "holder" is six characters long, so the rest of the key is the page index
                // written by saveState. That index is looked up in the current pages list, so it
                // matches the saved page only if the list has the same layout.
                int index = Integer.parseInt(key.substring(6));
                NewstreamItemFragment fragment = (NewstreamItemFragment) fragmentManager.getFragment(bundle, key);
                putFragmentReference(pages.get(index), fragment);
            }
        }
    }

    @Override
    public Parcelable saveState() {
        BBCLog.d(tag, "saveState");

        Bundle bundle = (Bundle) super.saveState();
        if (bundle == null) {
            bundle = new Bundle();
        }

        for (int i = 0; i < pages.size(); i++) {
            Fragment fragment = getExistingFragment(i);
            if (fragment != null) {
                // Only fragments that the manager still holds are saved, since putFragment accepts
                // only fragments attached to that manager.
                if (fragmentManager.findFragmentById(fragment.getId()) != null) {
                    String path = "holder" + i;
                    fragmentManager.putFragment(bundle, path, fragment);
                }
            }
        }

        return bundle;
    }

    /**
     * Calculate the count of pages before the given position that are not stories.
     *
     * @param pos position in the list of pages.
     * @return the non-story pages count
     */
    private int countNonStoryPagesBefore(int pos) {
        int count = 0;
        // pos is exclusive, so passing pages.size() counts every non-story page.
        for (int i = 0; i < pos; i++) {
            if (!(pages.get(i) instanceof PageStory)) {
                count++;
            }
        }
        return count;
    }

    private void putFragmentReference(Page page, NewstreamItemFragment fragment) {
        fragmentReferences.put(page, new WeakReference<>(fragment));
    }

    private abstract static class Page {
        public final int position;

        Page(int position) {
            this.position = position;
        }

        public abstract long getKey();
    }

    static class PageStory extends Page {
        public final NewstreamItem item;

        private PageStory(int position, NewstreamItem item) {
            super(position);
            this.item = item;
        }

        @Override
        public long getKey() {
            // The offsets keep the keys of the three page types in separate ranges; see getItemId.
            return position + 1000L;
        }
    }

    static class PageComplete extends Page {
        public final NewstreamItem item;
        public final int count;

        private PageComplete(int position, NewstreamItem item, int count) {
            super(position);
            this.item = item;
            this.count = count;
        }

        @Override
        public long getKey() {
            // For a completion page, position is the number of stories, not its index in pages.
            return position + 2000L;
        }
    }

    static class PageAd extends Page {
        /**
         * adIndex is the position the ad requested, which is used by the ad factory. position is
         * the page index at the time it was inserted.
         */
        final NewstreamAd ad;
        final int adIndex;

        private PageAd(int position, NewstreamAd newstreamAd, int adIndex) {
            super(position);
            this.ad = newstreamAd;
            this.adIndex = adIndex;
        }

        @Override
        public long getKey() {
            return position + 3000L;
        }
    }

    /**
     * The adapter decides which method to call from the page type. Only story pages get the
     * story-only position and total.
     */
    interface FragmentFactory {
        NewstreamItemFragment createCompleteFragment(PageComplete page);

        NewstreamItemFragment createStoryFragment(PageStory page, int position, int total);

        NewstreamItemFragment createAdFragment(PageAd page);
    }
}
