/*
 * Builds the Android Notification for one AlbumArtNotificationInfo and ties it to the given media
 * session through a MediaStyle. The info supplies the title, subtitle, small icon, accent colour
 * resource, launch intent and public visibility. When an artwork URL is set, the artwork is loaded
 * into a Bitmap through Picasso, and an IOException leaves it out. Dismissal and the optional
 * action each send a broadcast scoped to this package, whose EVENT_KEY extra names a
 * NotificationEvent.
 */
package bbc.mobile.news.medianotification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v4.media.app.NotificationCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.squareup.picasso.Picasso;

import java.io.IOException;

import uk.co.quarator.smpan.audio.notification.NotificationEvent;

public class AlbumArtNotificationFactory implements NotificationFactory {

    private final Context context;
    private final MediaSessionCompat mediaSession;

    public AlbumArtNotificationFactory(Context context, MediaSessionCompat mediaSession) {
        this.context = context;
        this.mediaSession = mediaSession;
    }

    public Notification createNotification(AlbumArtNotificationInfo info) {

        NotificationCompat.MediaStyle mediaStyle = new NotificationCompat.MediaStyle()
                .a(mediaSession.b());

        android.support.v4.app.NotificationCompat.Builder builder = new android.support.v4.app.NotificationCompat.Builder(context, info.getNotificationChannelId())
                .e(Notification.VISIBILITY_PUBLIC)
                .a((CharSequence) info.getTitle())
                .b((CharSequence) info.getSubtitle())
                .a(info.getSmallIcon())
                .d(ContextCompat.c(context, info.getAccentColour()))
                .a(info.getLaunchIntent())
                .a(mediaStyle);

        try {
            if (info.getArtworkUrl() != null) {
                Bitmap bitmap = Picasso.a(context).a(info.getArtworkUrl()).d();
                builder.a(bitmap);
            }
        } catch (IOException ignored) {
            // the notification is built without artwork
        }

        addDeleteIntent(builder);

        // With no action, only the delete intent is attached.
        if (info.getAction() != null) {
            mediaStyle
                    .a(0);

            // The action's iconId and enum name are passed along with an intent that broadcasts
            // that same name.
            builder.a(
                    info.getAction().iconId,
                    info.getAction().name(),
                    createActionIntent(info.getAction()));
        }

        return builder.b();
    }

    private void addDeleteIntent(android.support.v4.app.NotificationCompat.Builder builder) {
        Intent onCancelReceive = new Intent("BROADCAST_INTENT_DELETE");
        onCancelReceive.setPackage(context.getPackageName());
        onCancelReceive.putExtra("EVENT_KEY", NotificationEvent.CANCEL.name());
        // Request code 1 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and replaces its
        // extras, so there is one delete intent per package.
        PendingIntent onCancelPendingIntent = PendingIntent.getBroadcast(context, 1, onCancelReceive, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.b(onCancelPendingIntent);
    }

    private PendingIntent createActionIntent(NotificationEvent action) {
        Intent intent = new Intent("BROADCAST_INTENT_ACTION");
        intent.setPackage(context.getPackageName());
        intent.putExtra("EVENT_KEY", action.name());
        // This uses the same request code as the delete intent but a different action string, so
        // it stays a separate PendingIntent. Updating it replaces EVENT_KEY, so a PAUSE intent
        // becomes PLAY once a paused notification is built.
        return PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
