/*
 * Domain event carrying the new playback rate as a float.
 */
package uk.co.quarator.smpan.domainEvents

class PlaybackRateChangedEvent(val rate: Float): Events()
