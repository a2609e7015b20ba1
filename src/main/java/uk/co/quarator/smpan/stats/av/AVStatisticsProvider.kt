/*
 * Declares the calls a statistics provider receives for a play session: the start of a session
 * with its identity, playback transitions and progress that each carry a MediaProgress, scrubs
 * that carry their two positions, and player attributes such as volume, speed, subtitles and auto
 * mode. Each event method has an empty body, so an implementer overrides only what it reports and
 * the other calls do nothing.
 */
package uk.co.quarator.smpan.stats.av

import uk.co.quarator.smpan.annotation.SMPKeep
import uk.co.quarator.smpan.media.model.MediaContentEpisodePid
import uk.co.quarator.smpan.media.model.MediaContentIdentifier
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress

/**
 * Receives the audio/video statistics of a play session. Every event has an empty default, so a
 * provider implements only the events that it reports.
 */
@SMPKeep
interface AVStatisticsProvider {
    /**
     * Carries the expected player's name and version, the content and episode identifiers, the
     * audio/video type, the media type and the labels the app generates.
     */
    fun newSessionStarted(expectedPlayerName: String,
                          expectedPlayerVersion: String,
                          contentVpid: MediaContentIdentifier,
                          episodePid: MediaContentEpisodePid,
                          audioVideoETC: MediaMetadata.MediaAvType,
                          simulcastOnDemandETC: MediaMetadata.MediaType,
                          appGeneratedAvStatsLabels: AppGeneratedAVStatsLabels) {}

    fun trackBuffering(mediaProgress: MediaProgress) {}

    fun trackEnd(mediaProgress: MediaProgress, customParams: Map<String, String>) {}

    fun trackError(mediaProgress: MediaProgress) {}

    /**
     * This is an overload, not a default for the other trackError, so a provider that overrides
     * only one of the two misses the calls made to the other.
     */
    fun trackError(mediaProgress: MediaProgress, errorCode: String) {}

    fun trackPlayRequested(mediaProgress: MediaProgress) {}

    fun trackPaused(mediaProgress: MediaProgress) {}

    fun trackPlayInitiated(mediaProgress: MediaProgress) {}

    fun trackResumed(mediaProgress: MediaProgress) {}

    fun trackScrub(fromTime: MediaPosition, toTime: MediaPosition, customParams: Map<String, String>) {}

    fun updateProgress(mediaProgress: MediaProgress) {}

    fun setVolumeAttribute(volume: Float) {}

    fun setPlayerPlaybackSpeed(rate: Float) {}

    fun setPlayerIsSubtitledAttribute(isSubtitled: Boolean) {}

    fun setPlayerAutoMode(isAutoMode: Boolean) {}

    /**
     * The provider's own clock for its events, in milliseconds; 0 when it keeps none.
     */
    fun getTimestamp(): Long = 0
}
