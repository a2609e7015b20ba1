/*
 * Holds the symbol shown as a rich-text block's list indicator.
 */
package uk.co.quarator.rubik.plugin.cell.richtextdecorator

data class ListIndicatorViewModel(
    val indicatorSymbol: String
)
