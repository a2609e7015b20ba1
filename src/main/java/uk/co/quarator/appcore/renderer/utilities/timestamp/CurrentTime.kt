/*
 * Supplies the current time in epoch milliseconds; System reads the kotlinx-datetime system clock.
 */
package uk.co.quarator.appcore.renderer.utilities.timestamp

import kotlinx.datetime.Clock

interface CurrentTime {
    fun time(): Long

    object System : CurrentTime {
        override fun time(): Long = Clock.System.now().toEpochMilliseconds()
    }
}
