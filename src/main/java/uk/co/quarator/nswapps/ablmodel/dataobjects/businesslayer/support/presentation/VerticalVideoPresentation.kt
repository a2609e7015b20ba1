/*
 * Presentation holding the focused item's index; any Int value is accepted.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

data class VerticalVideoPresentation(val focusedItemIndex: Int) : Presentation
