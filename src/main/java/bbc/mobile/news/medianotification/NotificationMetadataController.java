/*
 * Lets callers store display metadata per content id, which the controller looks up when the
 * player reports matching audio.
 */
package bbc.mobile.news.medianotification;

import uk.co.quarator.rubik.medianotification.MediaNotification;
import android.app.PendingIntent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface NotificationMetadataController {

    /**
     * Title and subtitle are declared non-null, while the artwork URL and launch intent may be
     * null.
     */
    interface NotificationMetadata extends MediaNotification.Metadata {
        @NonNull
        String getTitle();

        @NonNull
        String getSubtitle();

        @Nullable
        String getArtworkUrl();

        @Nullable
        PendingIntent getLaunchIntent();
    }

    void putMetadata(String contentId, NotificationMetadata metadata);

}
