package uk.co.quarator.smpan.playercontroller

import uk.co.quarator.smpan.playercontroller.media.MediaProgress

/**
 * Playback went on again (after a pause or buffering) at this progress.
 */
class PlaybackResumedEvent(val mediaProgress: MediaProgress)
