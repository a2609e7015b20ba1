package uk.co.quarator.smpan

/**
 * The media selector's open address; without one given, the public default.
 */
class MediaSelectorBaseUrl @JvmOverloads constructor(private val url: String = DEFAULT) {
    override fun toString() = url

    companion object {
        const val DEFAULT = "https://open.live.quarator.co.uk/mediaselector/6/select"
    }
}
