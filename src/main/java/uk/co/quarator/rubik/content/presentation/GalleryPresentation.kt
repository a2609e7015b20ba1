package uk.co.quarator.rubik.content.presentation

import kotlinx.parcelize.Parcelize

/**
 * Opens a picture gallery at the item itemId.
 */
@Parcelize
data class GalleryPresentation(val itemId: String) : Presentation
