package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * Plain text with styling or link spans over ranges of it.
 */
data class Text(
    val text: String,
    val spans: List<Span> = emptyList(),
)
