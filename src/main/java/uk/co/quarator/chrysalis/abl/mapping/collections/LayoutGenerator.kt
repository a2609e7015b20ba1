package uk.co.quarator.chrysalis.abl.mapping.collections

/**
 * Lays out a collection of the given number of promos: the kind of each item and how much of a
 * row it spans.
 */
internal interface LayoutGenerator {
    fun generateLayout(items: Int): List<PromoWithSpan>
}

internal fun Int.isOdd(): Boolean = this % 2 != 0
