package uk.co.quarator.rubik.medianotification

import android.app.PendingIntent
import uk.co.quarator.rubik.medianotification.model.NotificationStyle

/**
 * The media notification that follows the shared SMP: shown while audio plays, with play/pause,
 * for the media whose metadata was put here.
 */
interface MediaNotification {
    /**
     * The notification channel and look to use from now on.
     */
    fun bind(channelId: String, style: NotificationStyle)

    /**
     * What to show for the media whose identifier is [externalId].
     */
    fun put(externalId: String, metadata: Metadata)

    interface Metadata {
        val title: String
        val subtitle: String?
        val artworkUrl: String?
        val launchIntent: PendingIntent?
    }
}
