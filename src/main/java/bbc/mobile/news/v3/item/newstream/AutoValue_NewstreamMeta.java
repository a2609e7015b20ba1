/*
 * Concrete Parcelable form of NewstreamMeta that writes the id, the last-updated long, the counter
 * name and the advertising flag in that order, and reads them back in the same order.
 */
package bbc.mobile.news.v3.item.newstream;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_NewstreamMeta extends $AutoValue_NewstreamMeta {

    AutoValue_NewstreamMeta(
            final String newstreamId,
            final long lastUpdated,
            final String counterName,
            final boolean advertisingAllowed) {
        super(newstreamId, lastUpdated, counterName, advertisingAllowed);
    }

    public static final Parcelable.Creator<AutoValue_NewstreamMeta> CREATOR
            = new Parcelable.Creator<AutoValue_NewstreamMeta>() {
        @Override
        public AutoValue_NewstreamMeta createFromParcel(Parcel in) {
            // The strings are read with no null markers, and the flag is true only when the stored
            // int is 1.
            return new AutoValue_NewstreamMeta(
                    in.readString(),
                    in.readLong(),
                    in.readString(),
                    in.readInt() == 1
            );
        }

        @Override
        public AutoValue_NewstreamMeta[] newArray(int size) {
            return new AutoValue_NewstreamMeta[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getNewstreamId());
        // Written as a long, so the full range of lastUpdated survives.
        dest.writeLong(getLastUpdated());
        dest.writeString(getCounterName());
        dest.writeInt(isAdvertisingAllowed() ? 1 : 0);
    }

}
