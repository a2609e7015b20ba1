/*
 * Gives its holder a PlaybackConfig each time config() is called.
 */
package uk.co.quarator.smpan

interface PlaybackConfigAdapter {
    fun config(): PlaybackConfig
}
