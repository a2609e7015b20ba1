/*
 * Reads app-specific values from an Airship PushMessage. The cid string and the sound key come
 * from the raw push bundle. The notification style comes from the JSON style payload.
 */
package bbc.mobile.news.push.urbanairship;

import androidx.annotation.Nullable;

import com.urbanairship.Logger;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;
import com.urbanairship.push.PushMessage;

/**
 * Helpers for reading values out of push messages.
 */
final class PushBundleUtils {

  @Nullable
  static String getCid(PushMessage message) {
    return message.getPushBundle().getString("cid");
  }

  static boolean hasSound(PushMessage message) {
    return message.getPushBundle().containsKey("com.urbanairship.sound");
  }

  /**
   * Returns false when there is no style payload, when the payload fails to parse, or when its
   * type is anything but big_picture. For example, {"type":"big_picture"} gives true.
   */
  static boolean isBigPictureStyle(PushMessage message) {
    boolean isBigPicture = false;
    String stylePayload = message.getStylePayload();
    if (stylePayload != null) {
      JsonMap styleJson;
      try {
        styleJson = JsonValue.parseString(stylePayload).optMap();
      } catch (JsonException e) {
        Logger.error("Failed to parse notification style payload.", e);
        return isBigPicture;
      }

      String type = styleJson.opt("type").getString("");
      isBigPicture = "big_picture".equals(type);
    }

    return isBigPicture;
  }
}
