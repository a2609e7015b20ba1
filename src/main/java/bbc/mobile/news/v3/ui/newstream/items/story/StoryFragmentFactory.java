/*
 * Holds a story item, its state and its newstream metadata as an immutable value, and turns them
 * into a teaser story fragment on demand.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.ui.fragment.ParcelableFragmentFactory;

import com.google.auto.value.AutoValue;

/**
 * AutoValue generates AutoValue_StoryFragmentFactory with the fields, accessors, equals and
 * hashCode for these abstract getters.
 */
@AutoValue
public abstract class StoryFragmentFactory implements ParcelableFragmentFactory {

    abstract NewstreamItem getNewstreamItem();

    abstract ItemState getItemState();

    abstract NewstreamMeta getNewstreamMeta();

    public static StoryFragmentFactory newInstance(NewstreamItem newstreamItem, ItemState itemState, NewstreamMeta newstreamMeta) {
        return new AutoValue_StoryFragmentFactory(newstreamItem, itemState, newstreamMeta);
    }

    @Override
    @NonNull
    public Fragment newFragment() {
        // A new fragment is built on each call from the same stored values.
        return NewstreamStoryFragment.newTeaserInstance(getNewstreamItem(), getItemState(), getNewstreamMeta());
    }
}
