/*
 * Lists the four span widths an item can take in a grid.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.builder.model

enum class GridSpanType {
    Full,
    Half,
    OneThird,
    Quarter
}
