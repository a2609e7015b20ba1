/*
 * Groups four side offsets; any side that is omitted stays DEFAULT, so the calculator computes it.
 */
package uk.co.quarator.rubik.plugin.cell.padding

data class Padding(
        val top: EdgeOffset = EdgeOffset.DEFAULT,
        val start: EdgeOffset = EdgeOffset.DEFAULT,
        val bottom: EdgeOffset = EdgeOffset.DEFAULT,
        val end: EdgeOffset = EdgeOffset.DEFAULT)
