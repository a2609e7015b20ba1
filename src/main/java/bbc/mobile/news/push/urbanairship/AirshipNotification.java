package bbc.mobile.news.push.urbanairship;

import bbc.mobile.news.push.PushProvider;

import com.urbanairship.AirshipReceiver;
import com.urbanairship.push.PushMessage;

abstract class AirshipNotification implements PushProvider.ProviderNotification {
  @Override public abstract int getPushId();
  @Override public abstract String getAssetId();
  @Override public abstract String getAssetTitle();
  @Override public abstract long getDateTime();
  @Override public abstract boolean containsImage();

  /**
   * Delegates to fromPushMessage with the values taken from notificationInfo.
   */
  static AirshipNotification fromNotificationInfo(AirshipReceiver.NotificationInfo notificationInfo)
      throws MessageParseException {
    return fromPushMessage(notificationInfo.a(), notificationInfo.b());
  }

  /**
   * Argument order must match the getters: push id, asset id, title, date time (always 0 here),
   * image flag. Asset id is null when the message has no "cid".
   */
  static AirshipNotification fromPushMessage(PushMessage message, int notificationId)
      throws MessageParseException {
    return new AutoValue_AirshipNotification(
        notificationId,
        PushBundleUtils.getCid(message),
        message.f(),
        0L,
        PushBundleUtils.isBigPictureStyle(message));
  }
}
