package uk.co.quarator.news.push.urbanairship;

import android.content.Context;

import androidx.annotation.NonNull;

import com.urbanairship.push.NotificationInfo;
import com.urbanairship.push.NotificationListener;

import timber.log.Timber;

import uk.co.quarator.news.push.PushEventSender;

/**
 * Hands Airship's posted and opened notifications on to the app as push received and push opened
 * broadcasts (see BaseEventReceiver).
 */
class AirshipNotificationListener implements NotificationListener {

    private final Context context;

    AirshipNotificationListener(final Context context) {
        this.context = context;
    }

    @Override
    public void onNotificationPosted(@NonNull final NotificationInfo notificationInfo) {
        try {
            PushEventSender.sendPushReceived(context, AirshipNotification.fromNotificationInfo(notificationInfo));
        } catch (MessageParseException e) {
            Timber.d("Failed to read the posted notification");
        }
    }

    /**
     * Returns false, so the notification's content intent still opens the story.
     */
    @Override
    public boolean onNotificationOpened(@NonNull final NotificationInfo notificationInfo) {
        try {
            PushEventSender.sendPushOpened(context, AirshipNotification.fromNotificationInfo(notificationInfo));
        } catch (MessageParseException e) {
            Timber.d("Failed to read the opened notification");
        }
        return false;
    }
}
