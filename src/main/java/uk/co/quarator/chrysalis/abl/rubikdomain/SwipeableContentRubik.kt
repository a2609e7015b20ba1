package uk.co.quarator.chrysalis.abl.rubikdomain

/**
 * One group of items that can be swiped through, found by groupId from a SwipePresentation.
 */
data class SwipeableContentRubik(
    val groupId: String,
    val swipeableItemsRubik: List<SwipeableItemRubik>
)
