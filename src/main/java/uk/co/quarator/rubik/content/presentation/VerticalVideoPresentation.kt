package uk.co.quarator.rubik.content.presentation

import kotlinx.parcelize.Parcelize

/**
 * Opens the vertical video player at focusedItemIndex.
 */
@Parcelize
data class VerticalVideoPresentation(val focusedItemIndex: Int) : Presentation
