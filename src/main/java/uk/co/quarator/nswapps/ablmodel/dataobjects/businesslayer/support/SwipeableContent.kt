package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

/**
 * A group of items that can be swiped through.
 */
data class SwipeableContent(
    val swipeGroupId: String,
    val items: List<SwipeItem>,
)
