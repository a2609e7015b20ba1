package uk.co.quarator.chrysalis.search.model

import uk.co.quarator.rubik.content.link.Tracker

/**
 * The topics shown on the search screen before a query, with the trackers of that view.
 */
data class ColdStateResponse(
    val items: List<SearchMenuItem>,
    val trackers: List<Tracker>?,
)
