package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Text

/**
 * A list of texts, numbered or bulleted by its ordering.
 */
data class ContentList(
    val listItems: List<Text>,
    val ordering: Ordering,
) : ContentItem {
    enum class Ordering {
        ORDERED,
        UNORDERED
    }
}
