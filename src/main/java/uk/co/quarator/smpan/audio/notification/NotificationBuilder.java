/*
 * Fluent, mutable builder for NotificationInfo. Each with method or fromMetadata overwrites fields
 * and returns the same builder, and build copies the current values into a new NotificationInfo.
 * Fields are never reset, so a builder reused across several builds carries earlier settings
 * forward.
 */
package uk.co.quarator.smpan.audio.notification;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.media.model.MediaMetadata;

@SMPUnpublished
public class NotificationBuilder {

    private String title = "BBC";
    private String subtitle = "";
    private int iconId = R.drawable.smp_notification_default_small_icon;
    /**
     * Stays null until withAction is called, and build passes it on as null.
     */
    private NotificationEvent action;
    private boolean cancelable = false;
    private String channelId = "uk.co.quarator.smpan.nowplaying";

    public NotificationInfo build() {
        return new NotificationInfo(title, subtitle, iconId, cancelable, action, channelId);
    }

    /**
     * A null metadata, or one without a title or subtitle, leaves the existing value untouched, so
     * a default or an earlier title survives.
     */
    public NotificationBuilder fromMetadata(MediaMetadata metadata) {
        if (metadata != null) {
            if (metadata.hasTitle()) {
                title = metadata.getTitle().toString();
            }
            if (metadata.hasSubtitle()) {
                subtitle = metadata.getSubtitle().toString();
            }
        }
        return this;
    }

    public NotificationBuilder withAction(NotificationEvent action) {
        this.action = action;
        return this;
    }

    public NotificationBuilder withCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public NotificationBuilder withChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public NotificationBuilder withIconId(int iconId) {
        this.iconId = iconId;
        return this;
    }

    public NotificationBuilder withSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public NotificationBuilder withTitle(String title) {
        this.title = title;
        return this;
    }
}
