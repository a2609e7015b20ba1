/*
 * Domain event carrying the new volume as a float.
 */
package uk.co.quarator.smpan.domainEvents

class VolumeChangedEvent(val volume: Float): Events()
