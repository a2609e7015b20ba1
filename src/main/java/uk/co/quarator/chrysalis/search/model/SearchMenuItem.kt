package uk.co.quarator.chrysalis.search.model

/**
 * One entry of the search screen's cold-state menu: a topic section or a single topic.
 */
sealed interface SearchMenuItem {
    val type: String
}
