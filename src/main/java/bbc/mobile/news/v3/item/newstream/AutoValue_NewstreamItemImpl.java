/*
 * Concrete Parcelable form of NewstreamItemImpl, which passes its fifteen values to the superclass
 * and flattens them into a Parcel field by field. Six of the strings are written as a marker int,
 * followed by the string only when it is present, and booleans are written as 1 or 0.
 * createFromParcel must read in exactly the order that writeToParcel writes.
 */
package bbc.mobile.news.v3.item.newstream;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_NewstreamItemImpl extends $AutoValue_NewstreamItemImpl {

    AutoValue_NewstreamItemImpl(
            final String id,
            final String title,
            final String summary,
            final String imageId,
            final int contentLength,
            final String url,
            final String VPID,
            final String holderImageId,
            final boolean portraitSafe,
            final String shareUrl,
            final String section,
            final String pageType,
            final boolean allowAdvertising,
            final String countername,
            final boolean hideSummary) {
        super(id, title, summary, imageId, contentLength, url, VPID, holderImageId, portraitSafe, shareUrl, section, pageType, allowAdvertising, countername, hideSummary);
    }

    public static final Parcelable.Creator<AutoValue_NewstreamItemImpl> CREATOR
            = new Parcelable.Creator<AutoValue_NewstreamItemImpl>() {
        @Override
        public AutoValue_NewstreamItemImpl createFromParcel(Parcel in) {
            // Each readInt() == 0 ? readString() : null step consumes the marker and reads a
            // string only when the marker is 0. Java evaluates the arguments left to right, so the
            // reads happen in field order.
            return new AutoValue_NewstreamItemImpl(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1,
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1
            );
        }

        @Override
        public AutoValue_NewstreamItemImpl[] newArray(int size) {
            return new AutoValue_NewstreamItemImpl[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getTitle());
        dest.writeString(getSummary());
        // Marker 1 means null and nothing follows, while marker 0 is followed by the string. For
        // example, a null imageId writes just 1, and the reader sees a non-zero marker and yields
        // null.
        if (getImageId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getImageId());
        }
        dest.writeInt(getContentLength());
        // The url is written without a marker, like id, title, summary and shareUrl.
        dest.writeString(getUrl());
        if (getVPID() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getVPID());
        }
        if (getHolderImageId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getHolderImageId());
        }
        // Booleans are written as 1 or 0 and read back as true only for 1.
        dest.writeInt(isPortraitSafe() ? 1 : 0);
        dest.writeString(getShareUrl());
        if (getSection() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getSection());
        }
        if (getPageType() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getPageType());
        }
        dest.writeInt(getAllowAdvertising() ? 1 : 0);
        if (getCountername() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(getCountername());
        }
        // hideSummary is the last value written and read, so a new field must be added at the same
        // position in both methods.
        dest.writeInt(getHideSummary() ? 1 : 0);
    }

}
