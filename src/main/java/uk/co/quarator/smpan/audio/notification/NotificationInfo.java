/*
 * Value holder built by NotificationBuilder and passed to the notification system. It carries the
 * text, icon, channel and action for one notification, and whether the user may dismiss it. Every
 * field is fixed at construction except cancelable, which setCancelable can change afterwards.
 */
package uk.co.quarator.smpan.audio.notification;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import uk.co.quarator.smpan.annotation.SMPUnpublished;

@SMPUnpublished
public class NotificationInfo {

    /**
     * The single action to offer, which is null when the builder was never given one.
     */
    private NotificationEvent action;
    private String subtitle;
    private boolean cancelable;
    @DrawableRes
    private int iconId;
    @NonNull
    private String title;
    @NonNull
    private String channelId;

    public NotificationInfo(@NonNull String title, String subtitle, int iconId, boolean cancelable, NotificationEvent action, String channelId) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconId = iconId;
        this.cancelable = cancelable;
        this.action = action;
        this.channelId = channelId;
    }

    public NotificationEvent getAction() {
        return action;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getIconId() {
        return iconId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

}
