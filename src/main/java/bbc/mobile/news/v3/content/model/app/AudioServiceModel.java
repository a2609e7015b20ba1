/*
 * Holds the display and playback details of one audio item (title, subtitle, duration, and media,
 * poster and page URIs) and lets it travel between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must keep the same field order, because a Parcel is read back
 * strictly in the sequence it was written. CREATOR is what the platform calls to rebuild an
 * instance.
 */
package bbc.mobile.news.v3.content.model.app;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class AudioServiceModel implements Parcelable{
    private String mTitle;
    private String mSubtitle;
    private long mDuration;
    private Uri mMediaUrl;
    private Uri mPosterUrl;
    private Uri mAssetPageUri;

    /**
     * Stores the values exactly as given, with no checks on null strings or URIs.
     */
    public AudioServiceModel(String title, String subtitle, long duration, Uri mediaUrl, Uri posterUrl, Uri assetPageUri) {
        mTitle = title;
        mSubtitle = subtitle;
        mDuration = duration;
        mMediaUrl = mediaUrl;
        mPosterUrl = posterUrl;
        mAssetPageUri = assetPageUri;
    }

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

    //Parcelable implementation

    public AudioServiceModel(Parcel in){
        // Reads fields in exactly the order writeToParcel writes them: two strings, a long, then
        // three URIs. Reordering either side assigns values to the wrong fields.
        mTitle = in.readString();
        mSubtitle = in.readString();
        mDuration = in.readLong();
        mMediaUrl = in.readParcelable(null);
        mPosterUrl = in.readParcelable(null);
        mAssetPageUri = in.readParcelable(null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mSubtitle);
        dest.writeLong(mDuration);
        dest.writeParcelable(mMediaUrl, 0);
        dest.writeParcelable(mPosterUrl, 0);
        dest.writeParcelable(mAssetPageUri, 0);
    }

    public static Parcelable.Creator<AudioServiceModel> CREATOR
            = new Parcelable.Creator<AudioServiceModel>() {
        public AudioServiceModel createFromParcel(Parcel in) {
            return new AudioServiceModel(in);
        }

        public AudioServiceModel[] newArray(int size) {
            return new AudioServiceModel[size];
        }
    };
}
