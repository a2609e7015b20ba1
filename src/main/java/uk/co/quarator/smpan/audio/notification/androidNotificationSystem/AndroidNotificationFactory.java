/*
 * Builds the media-style notification shown during playback from a NotificationInfo. createFrom
 * makes sure the channel exists on API 26 and later, then sets the title, subtitle, icon and
 * public visibility. It attaches a delete intent that broadcasts CANCEL when the user dismisses
 * the notification, and adds at most one action button whose tap broadcasts that action's name.
 * Both broadcasts are limited to this app's package and carry the event under
 * AndroidBroadcast.EVENT_KEY.
 */
package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.audio.notification.NotificationEvent;
import uk.co.quarator.smpan.audio.notification.NotificationInfo;

@SMPUnpublished
public class AndroidNotificationFactory implements NotificationSystemImpl.NotificationFactory {
    private Context context;

    public AndroidNotificationFactory(Context context) {
        this.context = context;
    }

    private void addDeleteIntent(NotificationCompat.Builder builder) {
        Intent intent = new Intent(AndroidBroadcast.BROADCAST_INTENT_DELETE);
        // setPackage makes the broadcast explicit, so only receivers in this app get it.
        intent.setPackage(context.getPackageName());
        intent.putExtra(AndroidBroadcast.EVENT_KEY, NotificationEvent.CANCEL.name());
        // With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same intent and request
        // code is reused and its extras are replaced. The delete and action intents have different
        // actions, so they stay separate even though both use request code 1.
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setDeleteIntent(deletePendingIntent);
    }

    private PendingIntent createActionIntent(NotificationEvent action) {
        // Every action intent shares this action string and request code 1, so a later call
        // updates the extra of the earlier PendingIntent. Only one action is added per
        // notification, so the delivered name matches that button.
        Intent playIntent = new Intent(AndroidBroadcast.BROADCAST_INTENT_ACTION);
        playIntent.setPackage(context.getPackageName());
        playIntent.putExtra(AndroidBroadcast.EVENT_KEY, action.name());

        return PendingIntent.getBroadcast(
                context,
                1,
                playIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    @Override
    public Notification createFrom(NotificationInfo notificationInfo){
        // NotificationChannel exists only from API 26; older versions ignore the channel id given
        // to the builder. Calling createNotificationChannel with an id that already exists does
        // not create a second channel.
        if(Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                // Low importance shows the notification without sound.
                NotificationChannel notificationChannel = new NotificationChannel(notificationInfo.getChannelId(), "SMP Playback", NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationInfo.getChannelId())
                .setContentTitle(notificationInfo.getTitle())
                .setContentText(notificationInfo.getSubtitle())
                .setSmallIcon(notificationInfo.getIconId())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setStyle(mediaStyle);

        addDeleteIntent(builder);

        if(notificationInfo.getAction()!=null){
            // Index 0 is the single action added just below, which keeps that button visible in
            // the collapsed view.
            mediaStyle.setShowActionsInCompactView(0);
            builder.addAction(notificationInfo.getAction().iconId,
                    notificationInfo.getAction().name(),
                    createActionIntent(notificationInfo.getAction()));
        }
        return builder.build();
    }
}
