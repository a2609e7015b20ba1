package uk.co.quarator.smpan.avmonitoring

/**
 * The Version of the decoder library that plays a request; its string form is the value.
 */
data class DecoderLibraryVersion(private val value: String) {
    override fun toString() = value
}
