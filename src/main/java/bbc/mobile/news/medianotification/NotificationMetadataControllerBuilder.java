/*
 * Collects notification display settings through chained setters, then `build` wires a broadcast
 * receiver registrar into an album-art notification system and hands that system, plus the
 * collected settings, to a new album-art notification controller for the given SMP. Setters may
 * run in any order and any number of times. Only the values held when `build` runs are used, and
 * each `build` call creates fresh collaborators.
 */
package bbc.mobile.news.medianotification;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.android.BroadcastReceiverRegistrar;
import uk.co.quarator.smpan.android.DefaultBroadcastReceiverRegistrar;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.AndroidBroadcast;

public class NotificationMetadataControllerBuilder {
    /**
     * Stays null unless `setNotificationChannelId` is called; `build` passes it through as is.
     */
    private String notificationChannelId;

    private int smallIcon = R.drawable.smp_ic_guidance;
    private int accentColour = android.R.color.black;

    public NotificationMetadataControllerBuilder setSmallIcon(@DrawableRes int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public NotificationMetadataControllerBuilder setAccentColour(@ColorRes int accentColourRes) {
        accentColour = accentColourRes;
        return this;
    }

    public NotificationMetadataControllerBuilder setNotificationChannelId(String channelId) {
        notificationChannelId = channelId;
        return this;
    }

    public NotificationMetadataController build(Context context, SMP smp) {
        BroadcastReceiverRegistrar broadcastReceiverRegistrar = new DefaultBroadcastReceiverRegistrar(context);

        AlbumArtNotificationSystem notificationSystem =
                new AlbumArtNotificationSystemImpl(
                        new AlbumArtNotificationFramework(context),
                        new AndroidBroadcast(broadcastReceiverRegistrar)
                );

        return new AlbumArtNotificationController(smp, notificationSystem, smallIcon, accentColour, notificationChannelId);
    }
}
