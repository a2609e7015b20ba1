/*
 * Relays Airship channel and notification callbacks into the app. Channel creation or update sends
 * a local success broadcast and registration failure sends a failure broadcast; a waiting
 * ChannelOperation receiver listens for both. Posted and opened notifications are converted to
 * AirshipNotification values and passed to PushEventSender.
 */
package bbc.mobile.news.push.urbanairship;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bbc.mobile.news.push.PushEventSender;

import com.urbanairship.AirshipReceiver;
import com.urbanairship.push.NotificationInfo;

import timber.log.Timber;

public class AirshipActionReceiver extends AirshipReceiver {

  @Override
  protected void onChannelCreated(@NonNull Context context, @NonNull String channelId) {
    // Created and updated send the same action, so a waiting channel operation completes on
    // either. The string must match ACTION_CHANNEL_CHANGE_SUCCESS in ChannelOperation.
    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(
        "bbc.mobile.news.push.urbanairship.ACTION_CHANNEL_CHANGE_SUCCESS"));
  }

  @Override
  protected void onChannelUpdated(@NonNull Context context, @NonNull String channelId) {
    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(
        "bbc.mobile.news.push.urbanairship.ACTION_CHANNEL_CHANGE_SUCCESS"));
  }

  @Override
  protected void onChannelRegistrationFailed(@NonNull Context context) {
    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(
        "bbc.mobile.news.push.urbanairship.ACTION_CHANNEL_CHANGE_FAILURE"));
  }

  @Override
  protected void onNotificationPosted(@NonNull Context context, @NonNull NotificationInfo notificationInfo) {
    try {
      // A message that fails to convert is logged at debug level and dropped, so no received event
      // is sent for it.
      PushEventSender.sendReceived(context.getApplicationContext(),
          AirshipNotification.fromNotificationInfo(notificationInfo));
    } catch (MessageParseException e) {
      Timber.d("Failed to deserialise message. Error was: %s", e.getMessage());
    }
  }

  @Override
  protected boolean onNotificationOpened(@NonNull Context context, @NonNull NotificationInfo notificationInfo) {
    try {
      PushEventSender.sendOpened(context.getApplicationContext(),
          AirshipNotification.fromNotificationInfo(notificationInfo));
    } catch (MessageParseException e) {
      Timber.d("Failed to deserialise message. Error was: %s", e.getMessage());
    }

    return false;
  }
}
