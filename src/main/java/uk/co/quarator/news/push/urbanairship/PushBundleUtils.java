/*
 * Static helpers that read push-specific fields from an Airship PushMessage: the style payload
 * type, the "cid" and "url" extras, and whether the Airship sound key is present.
 */
package uk.co.quarator.news.push.urbanairship;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.urbanairship.Logger;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;
import com.urbanairship.push.PushMessage;

@SuppressWarnings({"PMD.UncommentedEmptyMethodBody", "unused"})
final class PushBundleUtils {

    @SuppressLint("RestrictedApi")
    static boolean isBigPictureStyle(final PushMessage message) {
        final String stylePayload = message.getStylePayload();

        if (stylePayload == null) {
            return false;
        }

        final JsonMap payloadJson;
        try {
            payloadJson = JsonValue.parseString(stylePayload)
                            .optMap();
        } catch (JsonException e) {
            Logger.error("Failed to parse notification style payload.", e);
            return false;
        }

        return "big_picture".equals(payloadJson.opt("type").getString(""));
    }

    @Nullable
    static String getCid(final PushMessage message) {
        // Returns null when the push bundle has no "cid" extra.
        return message.getPushBundle().getString("cid");
    }

    @Nullable
    static String getUrl(final PushMessage message) {
        return message.getPushBundle().getString("url");
    }

    static boolean hasCustomSound(final PushMessage message) {
        // Checks only that the key exists, not its value, so even an empty sound entry counts.
        return message.getPushBundle().containsKey("com.urbanairship.sound");
    }
}
