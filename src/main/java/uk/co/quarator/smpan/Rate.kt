package uk.co.quarator.smpan

/**
 * A playback speed: 1 is normal speed.
 */
data class Rate(val rate: Float) {
    fun applyTo(decoder: Decoder) {
        decoder.setPlaybackrate(rate)
    }

    companion object {
        @JvmField
        val NORMAL = Rate(1f)
    }
}
