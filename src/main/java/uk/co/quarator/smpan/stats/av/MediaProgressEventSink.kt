package uk.co.quarator.smpan.stats.av

import uk.co.quarator.smpan.playercontroller.media.MediaProgress

/**
 * Keeps the latest progress of the playing content, as ProgressUpdate hands it on.
 */
internal interface MediaProgressEventSink {
    fun updateProgress(mediaProgress: MediaProgress)
}
