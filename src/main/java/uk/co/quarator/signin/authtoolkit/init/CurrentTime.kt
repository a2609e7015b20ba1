/*
 * A source of the current time in milliseconds, asked on each call.
 */
package uk.co.quarator.signin.authtoolkit.init

interface CurrentTime {
    fun provideCurrentTimeMillis(): Long
}
