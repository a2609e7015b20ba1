/*
 * Holds the meta, item and state needed to build a TeaserFragment, and can be parceled so that
 * fragments can be created again from the stored values. Each call to newFragment builds a fresh
 * fragment from the same three values. newInstance is how callers create the factory.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import androidx.fragment.app.Fragment;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.fragment.ParcelableFragmentFactory;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TeaserFragmentFactory implements ParcelableFragmentFactory {
    abstract NewstreamMeta getNewstreamMeta();

    abstract NewstreamItem getNewstreamItem();

    abstract ItemState getItemState();

    @Override
    public Fragment newFragment() {
        return TeaserFragment.newInstance(getNewstreamMeta(), getNewstreamItem(), getItemState());
    }

    public static TeaserFragmentFactory newInstance(final NewstreamMeta meta, final NewstreamItem item, final ItemState itemState) {
        return new AutoValue_TeaserFragmentFactory(meta, item, itemState);
    }
}
