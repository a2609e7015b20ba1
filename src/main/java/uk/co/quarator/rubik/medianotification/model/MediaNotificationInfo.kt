package uk.co.quarator.rubik.medianotification.model

import android.app.PendingIntent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.quarator.smpan.audio.notification.NotificationEvent

/**
 * Everything one media notification shows; handed to the notification service in its intent.
 * [action] is the button offered (PAUSE while playing, PLAY while paused); [intent] opens the app.
 */
@Parcelize
data class MediaNotificationInfo(
    val title: String,
    val subtitle: String,
    val artworkUrl: String,
    val notificationStyle: NotificationStyle,
    val cancelable: Boolean,
    val action: NotificationEvent?,
    val intent: PendingIntent?,
    val channelId: String
) : Parcelable
