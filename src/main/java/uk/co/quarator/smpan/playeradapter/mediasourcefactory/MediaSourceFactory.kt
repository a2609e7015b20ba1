package uk.co.quarator.smpan.playeradapter.mediasourcefactory

import com.google.android.exoplayer2.source.MediaSource
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

/**
 * Makes the ExoPlayer media source for a URL, fetched with the player's User-Agent.
 */
interface MediaSourceFactory {
    fun createMediaSource(mediaUri: String, userAgentStringBuilder: UserAgentStringBuilder): MediaSource
}
