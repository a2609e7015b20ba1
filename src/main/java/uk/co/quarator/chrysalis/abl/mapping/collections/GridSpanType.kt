/*
 * Width a layout slot takes in its row, mapped one to one onto Rubik's GridSpanType.
 */
package uk.co.quarator.chrysalis.abl.mapping.collections

enum class GridSpanType {
    Full,
    Half,
    OneThird,
    Quarter
}
