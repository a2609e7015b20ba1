/*
 * Stand-in for the Urban Airship push SDK (com.urbanairship), which no registry serves. A plain
 * local replacement written from the app's calls: no network, no push transport.
 */
package com.urbanairship.push.notifications;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonMap;
import com.urbanairship.json.JsonValue;
import com.urbanairship.push.PushMessage;

/**
 * Applies the style that the message's style payload names ("big_text" with its "big_text",
 * "title" and "summary"); any other payload, or none, gets the default style.
 */
public class StyleNotificationExtender implements NotificationCompat.Extender {

    private final PushMessage message;
    @Nullable
    private NotificationCompat.Style defaultStyle;

    public StyleNotificationExtender(@NonNull final Context context, @NonNull final PushMessage message) {
        this.message = message;
    }

    @NonNull
    public StyleNotificationExtender setDefaultStyle(@Nullable final NotificationCompat.Style defaultStyle) {
        this.defaultStyle = defaultStyle;
        return this;
    }

    @NonNull
    @Override
    public NotificationCompat.Builder extend(@NonNull final NotificationCompat.Builder builder) {
        final NotificationCompat.Style style = messageStyle();
        if (style != null) {
            builder.setStyle(style);
        } else if (defaultStyle != null) {
            builder.setStyle(defaultStyle);
        }
        return builder;
    }

    @Nullable
    private NotificationCompat.Style messageStyle() {
        final String payload = message.getStylePayload();
        if (payload == null) {
            return null;
        }
        final JsonMap json;
        try {
            json = JsonValue.parseString(payload).optMap();
        } catch (JsonException e) {
            return null;
        }
        if (!"big_text".equals(json.opt("type").getString(""))) {
            return null;
        }
        final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle()
                .bigText(json.opt("big_text").getString(message.getAlert()));
        final String title = json.opt("title").getString(null);
        if (title != null) {
            style.setBigContentTitle(title);
        }
        final String summary = json.opt("summary").getString(null);
        if (summary != null) {
            style.setSummaryText(summary);
        }
        return style;
    }
}
