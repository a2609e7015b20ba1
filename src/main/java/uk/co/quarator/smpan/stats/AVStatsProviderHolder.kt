/*
 * Forwards every AVStatisticsProvider call to a wrapped provider that can be swapped at runtime
 * through update. Callers keep one stable reference to this holder while the provider behind it
 * changes. Each call reads the field when it runs, so it reaches whichever provider was set most
 * recently.
 */
package uk.co.quarator.smpan.stats

import uk.co.quarator.smpan.media.model.MediaContentEpisodePid
import uk.co.quarator.smpan.media.model.MediaContentIdentifier
import uk.co.quarator.smpan.media.model.MediaMetadata
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider
import uk.co.quarator.smpan.stats.av.AppGeneratedAVStatsLabels

/**
 * The delegate starts as the constructor argument and is replaced only by update.
 */
internal class AVStatsProviderHolder(private var avStatisticsProvider: AVStatisticsProvider) : AVStatisticsProvider {
    /**
     * All session details pass straight through; the holder keeps no copy, so a later update does
     * not replay this call to the new provider.
     */
    override fun newSessionStarted(expectedPlayerName: String,
                                   expectedPlayerVersion: String,
                                   contentVpid: MediaContentIdentifier,
                                   episodePid: MediaContentEpisodePid,
                                   audioVideoETC: MediaMetadata.MediaAvType,
                                   simulcastOnDemandETC: MediaMetadata.MediaType,
                                   appGeneratedAvStatsLabels: AppGeneratedAVStatsLabels) = avStatisticsProvider.newSessionStarted(expectedPlayerName, expectedPlayerVersion, contentVpid, episodePid, audioVideoETC, simulcastOnDemandETC, appGeneratedAvStatsLabels)


    /**
     * Each tracking method reads the field at call time and returns whatever the delegate returns.
     */
    override fun trackBuffering(mediaProgress: MediaProgress) = avStatisticsProvider.trackBuffering(mediaProgress)
    override fun trackEnd(mediaProgress: MediaProgress, customParams: Map<String, String>) = avStatisticsProvider.trackEnd(mediaProgress, customParams)
    override fun trackError(mediaProgress: MediaProgress) = avStatisticsProvider.trackError(mediaProgress)
    override fun trackPaused(mediaProgress: MediaProgress) = avStatisticsProvider.trackPaused(mediaProgress)
    override fun trackPlayInitiated(mediaProgress: MediaProgress) = avStatisticsProvider.trackPlayInitiated(mediaProgress)
    override fun trackResumed(mediaProgress: MediaProgress) = avStatisticsProvider.trackResumed(mediaProgress)
    override fun trackScrub(fromTime: MediaPosition, toTime: MediaPosition, customParams: Map<String, String>) = avStatisticsProvider.trackScrub(fromTime, toTime, customParams)
    override fun updateProgress(mediaProgress: MediaProgress) = avStatisticsProvider.updateProgress(mediaProgress)

    /**
     * Replaces the delegate for all later calls; nothing is copied from or sent to the old
     * provider.
     */
    fun update(avStatisticsProvider: AVStatisticsProvider) {
        this.avStatisticsProvider = avStatisticsProvider
    }
}
