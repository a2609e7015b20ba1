package uk.co.quarator.smpan.avmonitoring

/**
 * The Name of the decoder library that plays a request; its string form is the value.
 */
data class DecoderLibraryName(private val value: String) {
    override fun toString() = value
}
