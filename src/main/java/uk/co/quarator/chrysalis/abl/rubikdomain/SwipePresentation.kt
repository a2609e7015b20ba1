package uk.co.quarator.chrysalis.abl.rubikdomain

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.presentation.Presentation

/**
 * Opens the swipe group swipeableGroupId focused on the item swipeItemId.
 */
@Parcelize
data class SwipePresentation(
    val swipeableGroupId: String,
    val swipeItemId: String
) : Presentation
