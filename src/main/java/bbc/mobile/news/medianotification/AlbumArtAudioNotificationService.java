/*
 * Android service that displays the audio notification described by the AlbumArtNotificationInfo
 * in its start intent. Each start command with an intent picks a drawer by platform level and
 * makes a new media session. It then builds the notification through AlbumArtNotificationFactory
 * inside an Observable chain and hands the result to the drawer under id 1. The drawer and the
 * last notification are kept so onTaskRemoved can hide it.
 */
package bbc.mobile.news.medianotification;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.media.session.MediaSessionCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.Android16NotificationDrawer;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.Android21NotificationDrawer;
import uk.co.quarator.smpan.audio.notification.androidNotificationSystem.NotificationDrawerInterface;

public class AlbumArtAudioNotificationService extends Service {

    private NotificationDrawerInterface drawer;
    private Notification notification;
    private MediaSessionCompat mediaSession;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        if (intent != null) {
            // Devices at API 21 (Lollipop) and above get the Android21 drawer and lower levels get
            // the Android16 one; the drawer is replaced on every start command.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawer = new Android21NotificationDrawer();
            } else {
                drawer = new Android16NotificationDrawer();
            }

            // The session of an earlier start command is released before its replacement is made.
            if (mediaSession != null) {
                mediaSession.a();
            }
            mediaSession = new MediaSessionCompat(getApplicationContext(), "AlbumArtAudioNotificationServiceMediaSession");

            // AlbumArtNotificationFramework puts the info under this same "notification_key"
            // extra.
            final AlbumArtNotificationInfo notificationInfo = intent.getParcelableExtra("notification_key");
            Observable.a(() -> Observable.b(new AlbumArtNotificationFactory(getApplicationContext(), mediaSession).createNotification(notificationInfo)))
                    .b(Schedulers.b())
                    .a(AndroidSchedulers.a())
                    .d(notification1 -> {
                        this.notification = notification1;
                        // Posted with id 1, the same id onTaskRemoved hides. The last argument is
                        // the inverse of cancelable, so a playing notification (cancelable false)
                        // passes true.
                        drawer.showNotification(this, 1, notification1, !notificationInfo.isCancelable());
                    });

        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // mediaSession stays null until a start command with an intent has run.
        if (mediaSession != null) {
            mediaSession.a();
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        if (mediaSession != null) {
            mediaSession.a();
        }
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // drawer stays null until a start command with an intent has run. notification is set only
        // in the callback above, so it can still be null here.
        if (drawer != null) {
            drawer.hideNotification(this, 1, notification);
        }
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Returned from onBind; clients read the service field to reach the bound instance.
     */
    public static class LocalBinder extends Binder {
        public AlbumArtAudioNotificationService service;

        public LocalBinder(AlbumArtAudioNotificationService service) {
            this.service = service;
        }
    }
}
