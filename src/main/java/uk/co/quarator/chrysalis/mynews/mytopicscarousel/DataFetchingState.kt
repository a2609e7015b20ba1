/*
 * Sealed root of the fetch states, so `when` over them can be exhaustive.
 */
package uk.co.quarator.chrysalis.mynews.mytopicscarousel

sealed class DataFetchingState
