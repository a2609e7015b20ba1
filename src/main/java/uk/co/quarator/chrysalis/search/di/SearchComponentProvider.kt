package uk.co.quarator.chrysalis.search.di

/**
 * Implemented by the Application that builds the [SearchComponent] for the search activity.
 */
interface SearchComponentProvider {
    fun provide(): SearchComponent
}
