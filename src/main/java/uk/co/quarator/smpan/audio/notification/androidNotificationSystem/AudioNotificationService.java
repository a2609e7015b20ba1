/*
 * Service that displays the playback notification through a drawer. Each start command reads the
 * notification and the cancellable flag from its intent and shows the notification under a fixed
 * id. When the app's task is removed, it hides the last notification it showed. Binding returns a
 * binder that exposes this service instance.
 */
package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import uk.co.quarator.smpan.annotation.SMPUnpublished;

@SMPUnpublished
public class AudioNotificationService extends Service {

    private NotificationDrawerInterface drawer;
    private Notification notification;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder that holds this instance, giving clients in the same
        // process direct access to it.
        return new LocalBinder(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can pass a null intent when it restarts a sticky service; that case is
        // skipped, so nothing is shown.
        if (intent != null) {
            drawer = new Android21NotificationDrawer();

            boolean isCancellable = intent.getBooleanExtra(AndroidNotificationFramework.NOTIFICATION_CANCELABLE_KEY, false);
            notification = intent.getParcelableExtra(AndroidNotificationFramework.NOTIFICATION_KEY);
            // The drawer receives the inverse of the flag, so a notification that is not
            // cancellable passes true.
            drawer.showNotification(this, AndroidNotificationFramework.NOTIFICATION_ID, notification, !isCancellable);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d("AudioNotif", "onTaskRemovsed: ");
        // drawer stays null until a start command with an intent arrives, so a task removed before
        // then hides nothing.
        if (drawer != null) {
            drawer.hideNotification(this, AndroidNotificationFramework.NOTIFICATION_ID, notification);
        }
        super.onTaskRemoved(rootIntent);
    }

    public static class LocalBinder extends Binder {
        public AudioNotificationService audioNotificationService;

        public LocalBinder(AudioNotificationService audioNotificationService) {
            this.audioNotificationService = audioNotificationService;
        }
    }
}
