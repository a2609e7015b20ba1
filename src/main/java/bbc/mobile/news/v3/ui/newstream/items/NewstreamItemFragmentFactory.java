/*
 * Builds the wrapper fragment for each kind of pager page by choosing the child factory and the
 * progress state. Completion pages get a progress state whose position equals the page count.
 * Story pages get the position and total that the adapter works out. Ad pages get no progress
 * state at all.
 */
package bbc.mobile.news.v3.ui.newstream.items;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.ui.fragment.ParcelableFragmentFactory;
import bbc.mobile.news.v3.ui.newstream.items.ads.AdFragmentFactory;
import bbc.mobile.news.v3.ui.newstream.items.complete.CompleteFragmentFactory;
import bbc.mobile.news.v3.ui.newstream.items.story.StoryFragmentFactory;

class NewstreamItemFragmentFactory implements NewstreamItemFragmentPagerAdapter.FragmentFactory {
    private final NewstreamMeta meta;

    NewstreamItemFragmentFactory(NewstreamMeta meta) {
        this.meta = meta;
    }

    @Override
    public NewstreamItemFragment createCompleteFragment(
            NewstreamItemFragmentPagerAdapter.PageComplete page) {
        // Example: after 5 stories this gives position 5 of total 5, so the progress bar reads as
        // finished.
        ItemState itemState = ItemState.create(page.count, page.count);
        ParcelableFragmentFactory fragmentFactory =
                CompleteFragmentFactory.create(page.item, itemState, meta);
        return createItemFragment(fragmentFactory, itemState);
    }

    @Override
    public NewstreamItemFragment createStoryFragment(
            NewstreamItemFragmentPagerAdapter.PageStory page,
            int position,
            int total) {
        ItemState itemState = ItemState.create(position, total);
        ParcelableFragmentFactory fragmentFactory =
                StoryFragmentFactory.newInstance(page.item, itemState, meta);
        return createItemFragment(fragmentFactory, itemState);
    }

    @Override
    public NewstreamItemFragment createAdFragment(NewstreamItemFragmentPagerAdapter.PageAd page) {
        ParcelableFragmentFactory fragmentFactory =
                AdFragmentFactory.getFragmentFactory(page.ad, page.adIndex);
        // A null ItemState means the wrapper shows no progress and its close button does nothing.
        return NewstreamItemFragment.newInstance(fragmentFactory, null);
    }

    private NewstreamItemFragment createItemFragment(
            ParcelableFragmentFactory fragmentFactory,
            ItemState itemState) {
        return NewstreamItemFragment.newInstance(fragmentFactory, itemState);
    }
}
