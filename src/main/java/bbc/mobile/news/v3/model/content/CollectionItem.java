/*
 * Parcelable pair of a title and an id, so Android can flatten it into a Parcel and rebuild it
 * through CREATOR.
 */
package bbc.mobile.news.v3.model.content;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectionItem implements Parcelable {
    private final String title;
    private final String id;

    public CollectionItem(final String title, final String id) {
        this.title = title;
        this.id = id;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, title then id, must match the read order in the Parcel constructor, or
        // the two values swap on restore.
        dest.writeString(this.title);
        dest.writeString(this.id);
    }

    protected CollectionItem(Parcel in) {
        this.title = in.readString();
        this.id = in.readString();
    }

    public static final Parcelable.Creator<CollectionItem> CREATOR = new Parcelable.Creator<CollectionItem>() {
        @Override
        public CollectionItem createFromParcel(Parcel source) {
            return new CollectionItem(source);
        }

        @Override
        public CollectionItem[] newArray(int size) {
            return new CollectionItem[size];
        }
    };
}
