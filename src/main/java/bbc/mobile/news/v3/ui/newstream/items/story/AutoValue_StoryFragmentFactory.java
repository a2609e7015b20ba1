/*
 * Holds the three story-screen values and adds Android parcel support for them. The constructor
 * passes the values to the superclass. writeToParcel writes them in the order item, state, meta,
 * and CREATOR reads them back in that same order to rebuild an instance. Both orders must stay
 * matched, because the parcel holds only values with no field names.
 */
package bbc.mobile.news.v3.ui.newstream.items.story;

import android.os.Parcel;
import android.os.Parcelable;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

final class AutoValue_StoryFragmentFactory extends $AutoValue_StoryFragmentFactory {

    public static final Parcelable.Creator<AutoValue_StoryFragmentFactory> CREATOR =
            new Parcelable.Creator<AutoValue_StoryFragmentFactory>() {
                @Override
                public AutoValue_StoryFragmentFactory createFromParcel(Parcel in) {
                    // Each nested object is read with its own type's class loader and cast to that
                    // field's type.
                    return new AutoValue_StoryFragmentFactory(
                            (NewstreamItem) in.readParcelable(NewstreamItem.class.getClassLoader()),
                            (ItemState) in.readParcelable(ItemState.class.getClassLoader()),
                            (NewstreamMeta) in.readParcelable(NewstreamMeta.class.getClassLoader()));
                }

                @Override
                public AutoValue_StoryFragmentFactory[] newArray(int size) {
                    return new AutoValue_StoryFragmentFactory[size];
                }
            };

    AutoValue_StoryFragmentFactory(
            NewstreamItem newstreamItem,
            ItemState itemState,
            NewstreamMeta newstreamMeta) {
        super(newstreamItem, itemState, newstreamMeta);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in CREATOR.
        dest.writeParcelable(getNewstreamItem(), flags);
        dest.writeParcelable(getItemState(), flags);
        dest.writeParcelable(getNewstreamMeta(), flags);
    }
}
