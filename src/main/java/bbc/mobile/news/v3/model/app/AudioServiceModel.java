/*
 * Holds the descriptive data for one audio item (title, subtitle, duration, and media, poster and
 * asset-page URIs) and carries it across Android process or component boundaries as a Parcelable.
 * The data is written field by field in writeToParcel and read back in the same order by the
 * Parcel constructor, which the CREATOR calls. Once built, the object exposes its values only
 * through getters.
 */
package bbc.mobile.news.v3.model.app;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class AudioServiceModel implements Parcelable {

    private String mTitle;

    private String mSubtitle;

    private long mDuration;

    private Uri mMediaUrl;

    private Uri mPosterUrl;

    private Uri mAssetPageUri;

    public AudioServiceModel(
         String mTitle,
         String mSubtitle,
         long mDuration,
         Uri mMediaUrl,
         Uri mPosterUrl,
         Uri assetPageUrl) {

        this.mTitle = mTitle;
        this.mSubtitle = mSubtitle;
        this.mDuration = mDuration;
        this.mMediaUrl = mMediaUrl;
        this.mPosterUrl = mPosterUrl;
        // The constructor argument assetPageUrl is stored in mAssetPageUri, the field that
        // getAssetPageUri returns.
        this.mAssetPageUri = assetPageUrl;
    }

    /**
     * The reads must keep exactly the order and types used in writeToParcel (string, string, long,
     * then three parcelables). Reordering either side would load values into the wrong fields.
     */
    public AudioServiceModel(Parcel parcel) {
        this.mTitle = parcel.readString();
        this.mSubtitle = parcel.readString();
        this.mDuration = parcel.readLong();
        this.mMediaUrl = parcel.readParcelable(null);
        this.mPosterUrl = parcel.readParcelable(null);
        this.mAssetPageUri = parcel.readParcelable(null);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTitle);
        dest.writeString(this.mSubtitle);
        dest.writeLong(this.mDuration);
        dest.writeParcelable(this.mMediaUrl, 0);
        dest.writeParcelable(this.mPosterUrl, 0);
        dest.writeParcelable(this.mAssetPageUri, 0);
    }

    /**
     * Android unparcels this type through a public static field named CREATOR, so renaming or
     * removing it breaks reading from a Parcel. newArray only allocates an array of nulls.
     */
    public static Parcelable.Creator<AudioServiceModel> CREATOR = new Parcelable.Creator<AudioServiceModel>() {

        @Override
        public AudioServiceModel createFromParcel(Parcel source) {
            return new AudioServiceModel(source);
        }

        @Override
        public AudioServiceModel[] newArray(int size) {
            return new AudioServiceModel[size];
        }
    };

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public long getDuration() {
        return mDuration;
    }

    public Uri getMediaUrl() {
        return mMediaUrl;
    }

    public Uri getPosterUrl() {
        return mPosterUrl;
    }

    public Uri getAssetPageUri() {
        return mAssetPageUri;
    }

}
