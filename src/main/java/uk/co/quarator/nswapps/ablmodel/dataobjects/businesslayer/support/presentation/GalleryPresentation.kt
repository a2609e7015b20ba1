package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

/**
 * @property focusedItemId The id of the item to focus on.
 */
data class GalleryPresentation(val focusedItemId: String) : Presentation
