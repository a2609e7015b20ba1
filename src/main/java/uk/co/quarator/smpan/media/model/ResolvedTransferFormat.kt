package uk.co.quarator.smpan.media.model

/**
 * The transfer format of a connection ("dash", "hls", "plain" ...); its string form is the format.
 */
data class ResolvedTransferFormat(private val transferFormat: String) {
    override fun toString() = transferFormat
}
