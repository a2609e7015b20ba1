/*
 * Wraps the product name string, and toString returns it unchanged.
 */
package uk.co.quarator.smpan.audiosimulcast.mediation

@JvmInline
value class AudioSimulcastProductName(private val value: String) {
    override fun toString(): String {
        return value
    }
}
