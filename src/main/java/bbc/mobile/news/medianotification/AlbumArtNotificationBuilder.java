/*
 * Fluent builder for AlbumArtNotificationInfo: each setter stores one value and returns the same
 * builder, and build copies the current values into a new info object. Values that are never set
 * keep their defaults: title "BBC", empty subtitle and artwork URL, black accent colour, a library
 * default small icon, not cancelable, and null action, launch intent and channel id. State
 * persists across build calls, so a reused builder carries earlier settings into later infos.
 */
package bbc.mobile.news.medianotification;

import android.app.PendingIntent;
import android.support.annotation.ColorRes;

import uk.co.quarator.smpan.audio.notification.NotificationEvent;

public class AlbumArtNotificationBuilder {

    private String title = "BBC";
    private String subtitle = "";
    private String artworkUrl = "";
    private NotificationEvent action;
    @ColorRes
    private int accentColourRes = android.R.color.black;
    private int smallIcon = R.drawable.smp_notification_default_small_icon;
    private boolean cancelable = false;
    private PendingIntent launchIntent;
    private String notificationChannelId;

    public AlbumArtNotificationBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlbumArtNotificationBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public AlbumArtNotificationBuilder setArtworkUrl(String artworkUrl) {
        this.artworkUrl = artworkUrl;
        return this;
    }

    public AlbumArtNotificationBuilder setAccentColour(@ColorRes int accentColourRes) {
        this.accentColourRes = accentColourRes;
        return this;
    }

    public AlbumArtNotificationBuilder setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public AlbumArtNotificationBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AlbumArtNotificationBuilder setAction(NotificationEvent action) {
        this.action = action;
        return this;
    }

    public AlbumArtNotificationBuilder setLaunchIntent(PendingIntent launchIntent) {
        this.launchIntent = launchIntent;
        return this;
    }

    public AlbumArtNotificationBuilder setNotificationChannelId(String notificationChannelId) {
        this.notificationChannelId = notificationChannelId;
        return this;
    }

    /**
     * The argument order must match the AlbumArtNotificationInfo constructor, where the accent
     * colour comes before the small icon and cancelable comes before the action.
     */
    public AlbumArtNotificationInfo build() {
        return new AlbumArtNotificationInfo(
                title,
                subtitle,
                artworkUrl,
                accentColourRes,
                smallIcon,
                cancelable,
                action,
                launchIntent,
                notificationChannelId);
    }
}
