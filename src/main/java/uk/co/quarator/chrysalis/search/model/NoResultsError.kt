package uk.co.quarator.chrysalis.search.model

/**
 * A search that found nothing: the first page came back empty.
 */
object NoResultsError : Throwable("The search found no results")
