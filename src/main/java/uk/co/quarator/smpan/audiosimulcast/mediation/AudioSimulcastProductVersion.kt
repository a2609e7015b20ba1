package uk.co.quarator.smpan.audiosimulcast.mediation

/**
 * Used in conjunction with a product name to build the user agent.
 *
 * @param[value] the product version.
 *
 * @see AudioSimulcastProductName
 */
@JvmInline
value class AudioSimulcastProductVersion(private val value: String) {
    /**
     * Returns the raw value with no formatting, for use in user agent tokens.
     */
    override fun toString(): String {
        return value
    }
}
