/*
 * Concrete Parcelable form of ItemState: it writes currentIndex and then total as two ints, and
 * the creator reads them back in the same order.
 */
package bbc.mobile.news.v3.item.newstream;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_ItemState extends $AutoValue_ItemState {

    AutoValue_ItemState(
            final int currentIndex,
            final int total) {
        super(currentIndex, total);
    }

    public static final Parcelable.Creator<AutoValue_ItemState> CREATOR
            = new Parcelable.Creator<AutoValue_ItemState>() {
        @Override
        public AutoValue_ItemState createFromParcel(Parcel in) {
            // The argument order must match writeToParcel, because swapping the reads would swap
            // index and total.
            return new AutoValue_ItemState(
                    in.readInt(),
                    in.readInt()
            );
        }

        @Override
        public AutoValue_ItemState[] newArray(int size) {
            return new AutoValue_ItemState[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getCurrentIndex());
        dest.writeInt(getTotal());
    }

}
