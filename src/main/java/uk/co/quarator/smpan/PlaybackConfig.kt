/*
 * Carries one on/off flag that defaults to off, and Java callers can construct it with no
 * arguments.
 */
package uk.co.quarator.smpan

class PlaybackConfig @JvmOverloads constructor(val isOn: Boolean = false)
