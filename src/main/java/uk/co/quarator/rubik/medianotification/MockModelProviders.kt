/*
 * Holds fixed sample values for the media notification code: a channel id, a notification style
 * using the default small icon, two notification-info fixtures for paused and playing states, and
 * one audio metadata object. Kotlin builds the object's values once, on first access, and every
 * caller shares the same instances.
 */
package uk.co.quarator.rubik.medianotification

import android.annotation.SuppressLint
import bbc.mobile.news.medianotification.R
import uk.co.quarator.rubik.medianotification.model.MediaNotificationInfo
import uk.co.quarator.rubik.medianotification.model.NotificationStyle
import uk.co.quarator.smpan.audio.notification.NotificationEvent
import uk.co.quarator.smpan.media.model.MediaContentDashUrl
import uk.co.quarator.smpan.media.model.MediaContentDescription
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid
import uk.co.quarator.smpan.media.model.MediaContentEpisodeSubTitle
import uk.co.quarator.smpan.media.model.MediaContentEpisodeTitle
import uk.co.quarator.smpan.media.model.MediaContentHoldingImage
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.stats.av.AppGeneratedAVStatsLabels
import uk.co.quarator.smpan.ui.SMPTheme
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode

internal object MockModelProviders {
    const val channelId = "mock_channel_id"
    val notificationStyle = NotificationStyle(R.drawable.smp_notification_default_small_icon)
    private val playEvent = NotificationEvent.PLAY
    private val pauseEvent = NotificationEvent.PAUSE

    /**
     * The paused fixture pairs true with the PLAY event, and the playing fixture below uses false
     * with PAUSE; every other argument, including the empty string and the null, is the same in
     * both.
     */
    val albumArtInfoPaused = MediaNotificationInfo("title",
        "subtitle", "",
        notificationStyle, true, playEvent, null, channelId)

    val albumArtInfoPlaying = MediaNotificationInfo("title",
        "subtitle", "",
        notificationStyle, false, pauseEvent, null, channelId)

    /**
     * Lint's ResourceType check is suppressed for this initializer, which passes a raw integer to
     * SMPTheme.
     */
    @SuppressLint("ResourceType")
    val mediaMetadata =
        MediaMetadata(
            /* title = */MediaContentEpisodeTitle("Title"),
            /* Subtitle = */MediaContentEpisodeSubTitle("Subtitle"),
            /* description = */MediaContentDescription("Description"),
            /* streamURL = */MediaContentDashUrl("bbc_radio_five_live", ""),
            MediaContentEpisodePid("https://media.example/113B1/test/_63477507_brfc1.jpg"),
            MediaContentHoldingImage(""),
            /* theme = */SMPTheme(1234),
            PlaybackMode.PLAYBACK_MODE_CENTER_FIT,
            /* avType = */MediaMetadata.MediaAvType.AUDIO,
            /* appGeneratedAVStatsLabels = */AppGeneratedAVStatsLabels.createEmptyAppGeneratedAVStatsLabels()
        )
}
