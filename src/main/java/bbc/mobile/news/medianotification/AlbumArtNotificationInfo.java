/*
 * Value object carrying everything AlbumArtNotificationFactory needs to draw one notification. It
 * is Parcelable so it can travel inside a service intent. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order.
 */
package bbc.mobile.news.medianotification;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import uk.co.quarator.smpan.audio.notification.NotificationEvent;

public class AlbumArtNotificationInfo implements Parcelable {

    @NonNull
    private final String title;
    private final String subtitle;
    private final String artworkUrl;
    @ColorRes
    private final int accentColour;
    @DrawableRes
    private final int smallIcon;
    /**
     * Unlike the other fields it is not final, but nothing in this class changes it after
     * construction.
     */
    private boolean cancelable;
    private final NotificationEvent action;
    private final PendingIntent launchIntent;
    private final String notificationChannelId;

    public AlbumArtNotificationInfo(
            @NonNull String title,
            String subtitle,
            String artworkUrl,
            @ColorRes int accentColour,
            int smallIcon,
            boolean cancelable,
            NotificationEvent action,
            PendingIntent launchIntent,
            String notificationChannelId) {
        this.title = title;
        this.subtitle = subtitle;
        this.artworkUrl = artworkUrl;
        this.accentColour = accentColour;
        this.smallIcon = smallIcon;
        this.cancelable = cancelable;
        this.action = action;
        this.launchIntent = launchIntent;
        this.notificationChannelId = notificationChannelId;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public int getAccentColour() {
        return accentColour;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public NotificationEvent getAction() {
        return action;
    }

    @Nullable
    public PendingIntent getLaunchIntent() {
        return launchIntent;
    }

    public String getNotificationChannelId() { return notificationChannelId; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.artworkUrl);
        dest.writeInt(this.accentColour);
        dest.writeInt(this.smallIcon);
        // The boolean travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.cancelable ? (byte) 1 : (byte) 0);
        // A null action is encoded as -1, otherwise as its ordinal, so the third NotificationEvent
        // constant is written as 2.
        dest.writeInt(this.action == null ? -1 : this.action.ordinal());
        // launchIntent may be null; writeParcelable records null and readParcelable returns null
        // for it.
        dest.writeParcelable(this.launchIntent, flags);
        dest.writeString(this.notificationChannelId);
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<AlbumArtNotificationInfo> CREATOR = new Parcelable.Creator<AlbumArtNotificationInfo>() {
        public AlbumArtNotificationInfo createFromParcel(Parcel source) {
            return new AlbumArtNotificationInfo(source);
        }

        public AlbumArtNotificationInfo[] newArray(int size) {
            return new AlbumArtNotificationInfo[size];
        }
    };

    protected AlbumArtNotificationInfo(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.artworkUrl = in.readString();
        this.accentColour = in.readInt();
        this.smallIcon = in.readInt();
        this.cancelable = in.readByte() != 0;
        int tmpAction = in.readInt();
        // Ordinals depend on the order of the NotificationEvent constants, so the writer and the
        // reader must share the same enum definition.
        this.action = tmpAction == -1 ? null : NotificationEvent.values()[tmpAction];
        // PendingIntent's class loader is passed so readParcelable can find the class.
        this.launchIntent = in.readParcelable(PendingIntent.class.getClassLoader());
        this.notificationChannelId = in.readString();
    }
}
