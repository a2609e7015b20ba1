package uk.co.quarator.smpan.media.model

/**
 * The supplier (CDN) that serves a connection; its string form is the supplier's name.
 */
data class ResolvedContentSupplier(private val supplier: String) {
    override fun toString() = supplier
}
