/*
 * Holds immutable text, artwork and launch details for a media notification. The static `create`
 * method is the only way to build one: it resolves a `PendingIntent` from the given Context and
 * stores it with the title, subtitle and optional artwork URL. The getters return those values
 * unchanged.
 */
package bbc.mobile.news.medianotification;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class NotificationMetadataImpl implements NotificationMetadataController.NotificationMetadata {

    @NonNull
    public static NotificationMetadataImpl create(@NonNull Context context, @NonNull String title, @NonNull String subtitle,
                                                  @Nullable String artworkUrl) {

        return new NotificationMetadataImpl(title, subtitle, artworkUrl, createLaunchIntent(context));
    }

    /**
     * Walks down the chain of wrapped Contexts until it reaches an Activity. It returns null when
     * the chain ends at a Context that is neither an Activity nor a `ContextWrapper`, or at a null
     * base context, so a non-Activity launching Context can leave the notification without a
     * launch intent.
     */
    @Nullable
    private static PendingIntent createLaunchIntent(Context context) {
        PendingIntent launchIntent = null;
        if (context != null) {
            // If the launching Context is actually an Activity, create the
            // standard Notification intent for Activities that clears out
            // other started Activities and won't re-create an Activity
            // if one is already running.
            if (context instanceof Activity) {
                Intent launchIntentForPackage = new Intent(context, MediaNotificationActivity.class);
                launchIntentForPackage.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // Request code 0 with `FLAG_UPDATE_CURRENT` makes every notification built this
                // way share one `PendingIntent` for `MediaNotificationActivity`. The system
                // updates the existing one instead of adding another.
                launchIntent = PendingIntent.getActivity(
                        context,
                        0,
                        launchIntentForPackage,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            } else if (context instanceof ContextWrapper) {
                // If the launching Context wraps another Context, attempt to use
                // that.
                launchIntent = createLaunchIntent(
                        ((ContextWrapper) context).getBaseContext());
            }
        }
        return launchIntent;
    }

    private final String title;
    private final String subtitle;
    private final String artworkUrl;
    /**
     * Null when `createLaunchIntent` found no Activity, so users of `getLaunchIntent` must handle
     * null.
     */
    private final PendingIntent launchIntent;

    private NotificationMetadataImpl(@NonNull String title, @NonNull String subtitle,
                                     @Nullable String artworkUrl, @Nullable PendingIntent launchIntent) {
        this.title = title;
        this.subtitle = subtitle;
        this.artworkUrl = artworkUrl;
        this.launchIntent = launchIntent;
    }

    @NonNull
    @Override
    public String getTitle() {
        return title;
    }

    @NonNull
    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Nullable
    @Override
    public String getArtworkUrl() {
        return artworkUrl;
    }

    @Override
    public @Nullable PendingIntent getLaunchIntent() {
        return launchIntent;
    }
}
