/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship.push.notifications;

import android.app.Notification;
import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.push.PushMessage;

/**
 * The default notification: the message's title (else the app's label) and alert, the small icon
 * and accent colour set here; subclasses extend the builder in onExtendBuilder.
 */
public class AirshipNotificationProvider implements NotificationProvider {

    @DrawableRes
    private int smallIcon;
    @ColorInt
    private int defaultAccentColor = NotificationCompat.COLOR_DEFAULT;

    public AirshipNotificationProvider(@NonNull final Context context, @NonNull final AirshipConfigOptions configOptions) {
        this.smallIcon = context.getApplicationInfo().icon;
    }

    public void setSmallIcon(@DrawableRes final int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setDefaultAccentColor(@ColorInt final int defaultAccentColor) {
        this.defaultAccentColor = defaultAccentColor;
    }

    @NonNull
    @Override
    public Notification onCreateNotification(@NonNull final Context context, @NonNull final NotificationArguments arguments) {
        final PushMessage message = arguments.getMessage();
        final String title = message.getTitle() != null ? message.getTitle()
                : String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationArguments.DEFAULT_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(message.getAlert())
                .setSmallIcon(smallIcon)
                .setColor(defaultAccentColor)
                .setAutoCancel(true)
                .setDefaults(getDefaults());
        return onExtendBuilder(context, builder, arguments).build();
    }

    /**
     * The Notification.DEFAULT_* flags set on each notification; all of them unless a subclass
     * clears some.
     */
    public int getDefaults() {
        return Notification.DEFAULT_ALL;
    }

    @NonNull
    protected NotificationCompat.Builder onExtendBuilder(@NonNull final Context context,
                                                         @NonNull final NotificationCompat.Builder builder,
                                                         @NonNull final NotificationArguments arguments) {
        return builder;
    }
}
