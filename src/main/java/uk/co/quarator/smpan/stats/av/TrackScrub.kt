/*
 * Copies the state's media progress, replacing its position with the given one unless that is
 * null; start, end and the simulcast flag stay.
 */
package uk.co.quarator.smpan.stats.av

import uk.co.quarator.smpan.State
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress

internal fun State.scrubProgress(updatedToPosition: MediaPosition?): MediaProgress =
        MediaProgress(getMediaProgress().startTime, if (updatedToPosition != null) updatedToPosition else getMediaProgress().position, getMediaProgress().endTime,  getMediaProgress().isScrubbableSimulcast)
