package uk.co.quarator.rubik.content.hierarchicalcollection

import uk.co.quarator.rubik.content.Content

/**
 * A promo placed in a collection's grid. Without a span it takes the full width at position 1;
 * without the padding flag it keeps the default horizontal padding.
 */
interface HierarchicalCollection : Content {
    val gridSpanWithPosition: GridSpanWithPosition?
    val shouldSetNonDefaultHorizontalPadding: Boolean?
}
