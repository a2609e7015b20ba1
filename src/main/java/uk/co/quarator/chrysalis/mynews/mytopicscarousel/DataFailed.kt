/*
 * Singleton DataFetchingState reporting that a data fetch failed.
 */
package uk.co.quarator.chrysalis.mynews.mytopicscarousel

object DataFailed : DataFetchingState()
