package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * A range of a Text, from startIndex for length characters.
 */
sealed class Span {
    abstract val startIndex: Int
    abstract val length: Int

    /**
     * Styles the range; attribute names the style, e.g. "bold" or "italic".
     */
    data class EmphasisSpan(
        val attribute: String,
        override val startIndex: Int,
        override val length: Int,
    ) : Span()

    /**
     * Makes the range open a link.
     */
    data class LinkSpan(
        val link: Link,
        override val startIndex: Int,
        override val length: Int,
    ) : Span()
}
