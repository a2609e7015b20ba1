/*
 * Adapts an Airship push message to the app's ProviderNotification. The value is built from the
 * Android notification id, the bundle's cid entry, the alert text, a timestamp of 0 and the
 * big-picture style flag.
 */
package bbc.mobile.news.push.urbanairship;

import bbc.mobile.news.push.PushProvider;

import com.urbanairship.push.NotificationInfo;
import com.urbanairship.push.PushMessage;

abstract class AirshipNotification implements PushProvider.ProviderNotification {
  @Override public abstract int getId();
  @Override public abstract String getTitle();
  @Override public abstract String getBody();
  @Override public abstract long getTimestamp();
  @Override public abstract boolean isRead();

  /**
   * Unwraps the message and id from NotificationInfo. The receiver comes through here, and the
   * notification factory calls fromPushMessage directly.
   */
  static AirshipNotification fromNotificationInfo(NotificationInfo notificationInfo)
      throws MessageParseException {
    return fromPushMessage(notificationInfo.getMessage(), notificationInfo.getNotificationId());
  }

  static AirshipNotification fromPushMessage(PushMessage message, int notificationId)
      throws MessageParseException {
    return new AutoValue_AirshipNotification(
        notificationId,
        PushBundleUtils.getCid(message),
        message.getAlert(),
        0L,
        PushBundleUtils.isBigPictureStyle(message));
  }
}
