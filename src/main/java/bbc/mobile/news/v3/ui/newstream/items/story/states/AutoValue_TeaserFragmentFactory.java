/*
 * Makes the teaser factory Parcelable by writing its three values to a Parcel and reading them
 * back in the same order, so that an equal factory can be rebuilt from the Parcel later.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states;

import android.os.Parcel;
import android.os.Parcelable;

import bbc.mobile.news.v3.item.newstream.ItemState;
import bbc.mobile.news.v3.item.newstream.NewstreamMeta;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;

final class AutoValue_TeaserFragmentFactory extends $AutoValue_TeaserFragmentFactory {

  AutoValue_TeaserFragmentFactory(
      final NewstreamMeta newstreamMeta,
      final NewstreamItem newstreamItem,
      final ItemState itemState) {
    super(newstreamMeta, newstreamItem, itemState);
  }

  /**
   * The reads must follow the order that writeToParcel writes: meta, then item, then state. If
   * either side were reordered, the values would no longer match the constructor's parameters.
   */
  public static final Parcelable.Creator<AutoValue_TeaserFragmentFactory> CREATOR = new Parcelable.Creator<AutoValue_TeaserFragmentFactory>() {
    @Override public AutoValue_TeaserFragmentFactory createFromParcel(Parcel in) {
      return new AutoValue_TeaserFragmentFactory(
          in.<NewstreamMeta>readParcelable(NewstreamMeta.class.getClassLoader()),
          in.<NewstreamItem>readParcelable(NewstreamItem.class.getClassLoader()),
          in.<ItemState>readParcelable(ItemState.class.getClassLoader()));
    }

    @Override public AutoValue_TeaserFragmentFactory[] newArray(int size) {
      return new AutoValue_TeaserFragmentFactory[size];
    }
  };

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write order here is the contract with createFromParcel. The flags are passed unchanged to
   * each nested value.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(getNewstreamMeta(), flags);
    dest.writeParcelable(getNewstreamItem(), flags);
    dest.writeParcelable(getItemState(), flags);
  }
}
