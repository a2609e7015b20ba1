/*
 * Carries a single int replication time through an Android Parcel. The constructor reads it, and
 * writeToParcel writes it back.
 */
package uk.co.quarator.iDAuth.android;

import android.os.Parcel;
import android.os.Parcelable;

class TokenReplicationTimeParcel implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<TokenReplicationTimeParcel> CREATOR = new Creator<TokenReplicationTimeParcel>() {
        @Override
        public TokenReplicationTimeParcel createFromParcel(Parcel in) {
            return new TokenReplicationTimeParcel(in);
        }

        @Override
        public TokenReplicationTimeParcel[] newArray(int size) {
            return new TokenReplicationTimeParcel[size];
        }
    };

    private int replicationTime;

    public TokenReplicationTimeParcel(Parcel in) {
        this.replicationTime = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the one field that the constructor reads, so the written and read layouts match.
        out.writeInt(this.replicationTime);
    }
}
