/*
 * Each call reads System.currentTimeMillis, milliseconds since the Unix epoch, as a TimeStamp.
 */
package uk.co.quarator.smpan.monitoring

import uk.co.quarator.smpan.playercontroller.media.TimeStamp

/**
 * The device's wall-clock time.
 */
class SystemClock : Clock {
    override fun time(): TimeStamp = TimeStamp.fromMilliseconds(System.currentTimeMillis())
}
