/*
 * Singleton DataFetchingState for when data fetching is disabled.
 */
package uk.co.quarator.chrysalis.mynews.mytopicscarousel

object DataDisabled : DataFetchingState()
