package uk.co.quarator.smpan

import uk.co.quarator.smpan.annotation.SMPUnpublished

/**
 * Whether the loaded content has subtitles; announced to the player when it is prepared.
 */
@SMPUnpublished
class SubtitlesAvailability {
    var areSubtitlesAvailable: Boolean = false
}
