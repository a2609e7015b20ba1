package uk.co.quarator.rubik.medianotification.model

import android.app.PendingIntent
import android.content.Context
import uk.co.quarator.rubik.medianotification.MediaNotification

/**
 * The notification metadata of one media item; its notification opens the app where it was.
 */
data class NotificationMetadata(
    override val title: String,
    override val subtitle: String?,
    override val artworkUrl: String?,
    override val launchIntent: PendingIntent?
) : MediaNotification.Metadata {

    companion object {
        /**
         * The launch intent brings the app's launcher activity back to the front.
         */
        fun from(context: Context, title: String, subtitle: String?, artworkUrl: String?): NotificationMetadata {
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            val launchIntent = launch?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT) }
            return NotificationMetadata(title, subtitle, artworkUrl, launchIntent)
        }
    }
}
