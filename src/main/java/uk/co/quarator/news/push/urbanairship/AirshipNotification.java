/*
 * Immutable snapshot of an Airship push message, exposed as a ProviderNotification that can be
 * written to and rebuilt from a Parcel. create takes the asset id from the "cid" extra, the title
 * from the alert text, and the image flag and URL from PushBundleUtils. fromNotificationInfo feeds
 * create with the message and notification id held in a NotificationInfo. writeToParcel and the
 * Parcel constructor must keep the same field order, or rebuilt objects get shifted values.
 */
package uk.co.quarator.news.push.urbanairship;

import android.os.Parcel;
import android.os.Parcelable;

import com.urbanairship.push.NotificationInfo;
import com.urbanairship.push.PushMessage;

import uk.co.quarator.news.push.PushProvider;

@SuppressWarnings({"WeakerAccess", "PMD.FieldNamingConventions", "PMD.FieldDeclarationsShouldBeAtStartOfClass"})
class AirshipNotification implements PushProvider.ProviderNotification {

    // Android uses this creator to rebuild instances from a parcel. It delegates to the protected
    // Parcel constructor.
    public static final Parcelable.Creator<AirshipNotification> CREATOR = new Parcelable.Creator<AirshipNotification>() {
        @Override
        public AirshipNotification createFromParcel(final Parcel source) {
            return new AirshipNotification(source);
        }

        @Override
        public AirshipNotification[] newArray(final int size) {
            return new AirshipNotification[size];
        }
    };
    private final int pushId;
    private final String assetId;
    private final String assetTitle;
    private final long dateTime;
    private final boolean hasImage;
    private final String assetUrl;

    private AirshipNotification(
            final int pushId,
            final String assetId,
            final String assetTitle,
            final long dateTime,
            final boolean hasImage,
            final String assetUrl) {
        this.pushId = pushId;
        this.assetId = assetId;
        this.assetTitle = assetTitle;
        this.dateTime = dateTime;
        this.hasImage = hasImage;
        this.assetUrl = assetUrl;
    }

    // The date-time is always 0 on this path, so only the id, text fields and image flag vary
    // between instances built here.
    static AirshipNotification create(final PushMessage message, final int pushId) throws MessageParseException {
        return new AirshipNotification(
                pushId,
                PushBundleUtils.getCid(message),
                message.getAlert(),
                0,
                PushBundleUtils.isBigPictureStyle(message),
                PushBundleUtils.getUrl(message)
        );
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Write order is int, string, string, long, byte, string. The Parcel constructor reads in
        // exactly this sequence.
        dest.writeInt(this.pushId);
        dest.writeString(this.assetId);
        dest.writeString(this.assetTitle);
        dest.writeLong(this.dateTime);
        // The boolean is stored as one byte, 1 or 0. Reading treats any nonzero byte as true.
        dest.writeByte(this.hasImage ? (byte) 1 : (byte) 0);
        dest.writeString(this.assetUrl);
    }

    protected AirshipNotification(final Parcel in) {
        this.pushId = in.readInt();
        this.assetId = in.readString();
        this.assetTitle = in.readString();
        this.dateTime = in.readLong();
        this.hasImage = in.readByte() != 0;
        this.assetUrl = in.readString();
    }

    @Override
    public boolean containsImage() {
        return hasImage;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only primitives and strings, with no file
        // descriptors.
        return 0;
    }

    @Override
    public String getAssetId() {
        return assetId;
    }

    @Override
    public String getAssetTitle() {
        return assetTitle;
    }

    @Override
    public String getAssetUrl() {
        return assetUrl;
    }

    @Override
    public long getDateTime() {
        return dateTime;
    }

    @Override
    public int getPushId() {
        return pushId;
    }

    // Pairs the message with the id Airship gave its notification, so getPushId matches the
    // notification actually shown.
    static AirshipNotification fromNotificationInfo(final NotificationInfo notificationInfo) throws MessageParseException {
        return create(notificationInfo.getMessage(), notificationInfo.getNotificationId());
    }
}
