/*
 * Domain event for a seek, where toTime can be reassigned but fromTime cannot.
 */
package uk.co.quarator.smpan.domainEvents

import uk.co.quarator.smpan.playercontroller.media.MediaPosition

class SeekEvent(val fromTime: MediaPosition, var toTime: MediaPosition): Events()
