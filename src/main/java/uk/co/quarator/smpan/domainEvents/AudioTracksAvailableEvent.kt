/*
 * Domain event carrying audio tracks that have become available.
 */
package uk.co.quarator.smpan.domainEvents

import uk.co.quarator.smpan.AudioTracks

class AudioTracksAvailableEvent(val audioTracks: AudioTracks): Events()
