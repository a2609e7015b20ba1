/*
 * Search screen states: either Loading, or Fetched menu items with trackers that may be null.
 */
package uk.co.quarator.chrysalis.search.model

import uk.co.quarator.rubik.content.link.Tracker

sealed class ViewContract {
    data class Fetched(
        val coldStateResponse: List<SearchMenuItem>,
        val trackers: List<Tracker>?,
    ) : ViewContract()

    data object Loading : ViewContract()
}
