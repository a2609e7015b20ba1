/*
 * Builds the business swipe groups from a response's extras. Each group keeps its extrasId as
 * swipeGroupId, and each item's link and tracked events are mapped through the shared context.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.SwipeItem as BusinessSwipeItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.SwipeableContent as BusinessSwipeableContent
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResponseExtra
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.SwipeableContent

internal class SwipeableMapper(private val context: MappingContext) {
    private fun mapSwipeableContent(input: SwipeableContent) =
        BusinessSwipeableContent(
            swipeGroupId = input.extrasId,
            items = input.items.map { item ->
                BusinessSwipeItem(
                    swipeItemId = item.swipeItemId,
                    link = context.linkMapper().map(item.link),
                    trackedEvents = context.trackedEventMapper().map(item.trackedEvents)
                )
            }
        )

    /**
     * A null extras list gives null and an empty one gives an empty list. The when has a single
     * branch, so a new kind of extra needs a branch here before this compiles.
     */
    fun map(extras: List<ResponseExtra>?): List<BusinessSwipeableContent>? =
        extras?.mapNotNull {
            when (it) {
                is SwipeableContent -> mapSwipeableContent(it)
            }
        }
}
