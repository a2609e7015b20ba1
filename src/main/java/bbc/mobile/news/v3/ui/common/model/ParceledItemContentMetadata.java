/*
 * Holds the id, name, format and advertising flag of a content item in a form that can be passed
 * in a Parcel. Instances come from an ItemContent, from a bare id, or from CREATOR reading a
 * Parcel. writeToParcel and the Parcel constructor must handle the four values in the same order
 * and with matching encodings.
 */
package bbc.mobile.news.v3.ui.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;

public class ParceledItemContentMetadata implements ItemContentMetadata {
    private final String id;
    private final String name;
    private final ItemContentFormat format;
    private final boolean allowAdvertising;

    public ParceledItemContentMetadata(String id, String name, ItemContentFormat format, boolean allowAdvertising) {
        this.id = id;
        this.name = name;
        this.format = format;
        this.allowAdvertising = allowAdvertising;
    }

    public static ParceledItemContentMetadata from(ItemContent item) {
        return new ParceledItemContentMetadata(item.getId(), item.getName(), item.getFormat(), item.getAllowAdvertising());
    }

    public static ParceledItemContentMetadata from(String id) {
        // An instance built from an id alone has an empty name, no format and advertising turned
        // off.
        return new ParceledItemContentMetadata(id, "", null, false);
    }

    protected ParceledItemContentMetadata(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        int tmpFormat = in.readInt();
        // -1 stands for a null format. Any other value is read as an index into the enum's current
        // constants, so the writer and the reader must share the same ordering of
        // ItemContentFormat.
        this.format = tmpFormat == -1 ? null : ItemContentFormat.values()[tmpFormat];
        // Any nonzero byte reads as true, and writeToParcel writes only 0 or 1.
        this.allowAdvertising = in.readByte() != 0;
    }

    @Override
    public boolean allowAdvertising() {
        return allowAdvertising;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ItemContentFormat getFormat() {
        return format;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        // Example: a null format writes -1, and the third constant declared in ItemContentFormat
        // writes 2.
        dest.writeInt(this.format == null ? -1 : this.format.ordinal());
        dest.writeByte((byte) (this.allowAdvertising ? 1 : 0));
    }

    /**
     * Android uses this creator to rebuild instances through the protected Parcel constructor, and
     * to size arrays of them.
     */
    public static final Parcelable.Creator<ParceledItemContentMetadata> CREATOR = new Parcelable.Creator<ParceledItemContentMetadata>() {
        @Override
        public ParceledItemContentMetadata createFromParcel(Parcel source) {
            return new ParceledItemContentMetadata(source);
        }

        @Override
        public ParceledItemContentMetadata[] newArray(int size) {
            return new ParceledItemContentMetadata[size];
        }
    };
}
