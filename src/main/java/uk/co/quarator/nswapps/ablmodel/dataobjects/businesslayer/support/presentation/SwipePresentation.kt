/*
 * Presentation pairing a starting item id with SwipeableContent; data-class equality compares both
 * values.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.SwipeableContent

data class SwipePresentation(
    val initialItemId: String,
    val content: SwipeableContent
) : Presentation
