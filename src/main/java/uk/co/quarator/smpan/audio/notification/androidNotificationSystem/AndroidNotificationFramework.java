/*
 * Starts and stops AudioNotificationService. The built Notification and its cancellable flag
 * travel in the start Intent's extras under the keys declared here, and the service reads them
 * back in onStartCommand.
 */
package uk.co.quarator.smpan.audio.notification.androidNotificationSystem;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import uk.co.quarator.smpan.annotation.SMPUnpublished;

@SMPUnpublished
public final class AndroidNotificationFramework implements NotificationSystemImpl.NotificationFramework {

    /**
     * The service uses this id both to show and to hide the notification.
     */
    public static final int NOTIFICATION_ID = 1;
    public static final String NOTIFICATION_KEY = "notification_key";
    public static final String NOTIFICATION_CANCELABLE_KEY = "notification_cancelable";
    private Context context;

    public AndroidNotificationFramework(Context context) {
        this.context = context;
    }

    @NonNull
    public static Intent intentFromNotification(Notification notification, boolean cancellable, Context context) {
        Intent intent = new Intent(context, AudioNotificationService.class);
        intent.putExtra(NOTIFICATION_KEY, notification);
        intent.putExtra(NOTIFICATION_CANCELABLE_KEY, cancellable);
        return intent;
    }

    @Override
    public void startNotificationService(Notification notification, boolean cancellable) {
        Intent intent = intentFromNotification(notification, cancellable, context);
        // Starting a service that is already running only delivers another onStartCommand, which
        // is how a new notification reaches it.
        context.startService(intent);
    }

    @Override
    public void stopNotificationService() {
        Intent intent = new Intent(context, AudioNotificationService.class);
        // stopService only needs the target component, so no extras are added.
        context.stopService(intent);
    }
}
