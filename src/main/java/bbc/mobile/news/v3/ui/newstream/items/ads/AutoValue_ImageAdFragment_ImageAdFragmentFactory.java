/*
 * Parcelable value class behind ImageAdFragmentFactory. It holds one int index, so the factory can
 * be saved and restored and later build an image ad fragment for the same ad.
 */
package bbc.mobile.news.v3.ui.newstream.items.ads;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ImageAdFragment_ImageAdFragmentFactory extends $AutoValue_ImageAdFragment_ImageAdFragmentFactory {

    public static final Parcelable.Creator<AutoValue_ImageAdFragment_ImageAdFragmentFactory> CREATOR
            = new Parcelable.Creator<AutoValue_ImageAdFragment_ImageAdFragmentFactory>() {
        @Override
        public AutoValue_ImageAdFragment_ImageAdFragmentFactory createFromParcel(Parcel in) {
            // Reads exactly the one int that writeToParcel writes; the two must stay in the same
            // order and format.
            return new AutoValue_ImageAdFragment_ImageAdFragmentFactory(
                    in.readInt()
            );
        }

        @Override
        public AutoValue_ImageAdFragment_ImageAdFragmentFactory[] newArray(int size) {
            return new AutoValue_ImageAdFragment_ImageAdFragmentFactory[size];
        }
    };

    AutoValue_ImageAdFragment_ImageAdFragmentFactory(int index) {
        super(index);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getIndex());
    }

}
