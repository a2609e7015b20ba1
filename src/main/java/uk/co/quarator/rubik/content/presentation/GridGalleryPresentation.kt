package uk.co.quarator.rubik.content.presentation

import kotlinx.parcelize.Parcelize

/**
 * Opens a grid of pictures.
 */
@Parcelize
object GridGalleryPresentation : Presentation
