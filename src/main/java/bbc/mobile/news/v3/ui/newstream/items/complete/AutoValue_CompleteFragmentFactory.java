/*
 * Holds the three completion-screen values and adds Android parcel support for them. The
 * constructor passes the values to the superclass. writeToParcel writes them in the order item,
 * state, meta, and CREATOR reads them back in that same order to rebuild an instance. The two
 * orders must stay matched, because the parcel stores only values with no field names.
 */
package bbc.mobile.news.v3.ui.newstream.items.complete;

import android.os.Parcel;
import android.os.Parcelable;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

final class AutoValue_CompleteFragmentFactory extends $AutoValue_CompleteFragmentFactory {

    /**
     * Each nested object is read with its own type's class loader so the parcel can unmarshal it,
     * then cast to that field's type.
     */
    public static final Parcelable.Creator<AutoValue_CompleteFragmentFactory> CREATOR =
            new Parcelable.Creator<AutoValue_CompleteFragmentFactory>() {
                @Override
                public AutoValue_CompleteFragmentFactory createFromParcel(Parcel in) {
                    return new AutoValue_CompleteFragmentFactory(
                            (NewstreamItem) in.readParcelable(NewstreamItem.class.getClassLoader()),
                            (ItemState) in.readParcelable(ItemState.class.getClassLoader()),
                            (NewstreamMeta) in.readParcelable(NewstreamMeta.class.getClassLoader()));
                }

                @Override
                public AutoValue_CompleteFragmentFactory[] newArray(int size) {
                    return new AutoValue_CompleteFragmentFactory[size];
                }
            };

    AutoValue_CompleteFragmentFactory(
            NewstreamItem newstreamItem,
            ItemState itemState,
            NewstreamMeta newstreamMeta) {
        super(newstreamItem, itemState, newstreamMeta);
    }

    /**
     * Zero means no special contents such as file descriptors are flagged.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must match the read order in CREATOR.
        dest.writeParcelable(getNewstreamItem(), flags);
        dest.writeParcelable(getItemState(), flags);
        dest.writeParcelable(getNewstreamMeta(), flags);
    }
}
