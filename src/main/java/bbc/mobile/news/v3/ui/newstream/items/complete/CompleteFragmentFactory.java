/*
 * Parcelable recipe for the completion screen. It keeps an item, its state and the stream meta,
 * and newFragment turns them into a CompleteFragment on demand. create returns the parcel-capable
 * subclass, so a factory can be placed in a bundle and rebuilt later.
 */
package bbc.mobile.news.v3.ui.newstream.items.complete;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.fragment.ParcelableFragmentFactory;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class CompleteFragmentFactory implements ParcelableFragmentFactory {

    public static CompleteFragmentFactory create(
            NewstreamItem newstreamItem,
            ItemState itemState,
            NewstreamMeta newstreamMeta) {
        return new AutoValue_CompleteFragmentFactory(
                newstreamItem, itemState, newstreamMeta
        );
    }

    @NonNull
    @Override
    public Fragment newFragment() {
        // Each call builds a new fragment from the stored values.
        return CompleteFragment.newInstance(getNewstreamItem(), getItemState(),
                getNewstreamMeta());
    }

    abstract NewstreamItem getNewstreamItem();

    abstract ItemState getItemState();

    abstract NewstreamMeta getNewstreamMeta();
}
