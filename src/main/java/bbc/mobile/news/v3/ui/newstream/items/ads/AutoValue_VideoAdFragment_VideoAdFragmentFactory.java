/*
 * Parcelable value class behind VideoAdFragmentFactory. Only its int index is stored, which is
 * enough to rebuild a video ad fragment after the factory is restored from a parcel.
 */
package bbc.mobile.news.v3.ui.newstream.items.ads;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_VideoAdFragment_VideoAdFragmentFactory extends $AutoValue_VideoAdFragment_VideoAdFragmentFactory {

    public static final Parcelable.Creator<AutoValue_VideoAdFragment_VideoAdFragmentFactory> CREATOR
            = new Parcelable.Creator<AutoValue_VideoAdFragment_VideoAdFragmentFactory>() {
        @Override
        public AutoValue_VideoAdFragment_VideoAdFragmentFactory createFromParcel(Parcel in) {
            // Mirrors writeToParcel: a single int is written and read back, so any new field needs
            // matching writes and reads.
            return new AutoValue_VideoAdFragment_VideoAdFragmentFactory(
                    in.readInt()
            );
        }

        @Override
        public AutoValue_VideoAdFragment_VideoAdFragmentFactory[] newArray(int size) {
            return new AutoValue_VideoAdFragment_VideoAdFragmentFactory[size];
        }
    };

    AutoValue_VideoAdFragment_VideoAdFragmentFactory(int index) {
        super(index);
    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so this reports zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getIndex());
    }

}
