/*
 * Domain event pairing a playback error with the media position recorded alongside it.
 */
package uk.co.quarator.smpan.domainEvents

import uk.co.quarator.smpan.playercontroller.PlaybackError
import uk.co.quarator.smpan.playercontroller.media.MediaPosition

class PlaybackErrorHasOccurred(val cause: PlaybackError,
                               val mediaPosition: MediaPosition): Events()
