/*
 * Kinds of entry a layout can place: four promo styles and a divider.
 */
package uk.co.quarator.chrysalis.abl.mapping.collections

internal enum class HierarchicalCollectionItemType {
    LargePromo,
    GridPromo,
    HorizontalPromo,
    HorizontalTextOnlyPromo,
    Divider,
}
