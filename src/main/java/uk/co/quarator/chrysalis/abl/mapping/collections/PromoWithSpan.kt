/*
 * One layout entry: what to show, its width, and its 1-based position within its row.
 */
package uk.co.quarator.chrysalis.abl.mapping.collections

internal data class PromoWithSpan(
    val itemType: HierarchicalCollectionItemType,
    val spanType: GridSpanType,
    val itemPositionInRow: Int = 1,
)
