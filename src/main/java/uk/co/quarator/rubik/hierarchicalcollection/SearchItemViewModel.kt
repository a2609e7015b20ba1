package uk.co.quarator.rubik.hierarchicalcollection

/**
 * A promo that may stand for a search result; the metadata the search API sent for it (empty for
 * promos that are not search results) goes with the search tracking of the item.
 */
interface SearchItemViewModel {
    val searchApiMetadata: Map<String, String>
}
