/*
 * A closed set of load outcomes, so a when over it can handle every case without an else branch.
 */
package uk.co.quarator.chrysalis.dailybriefing.model

sealed class LoadState {
    object Loading : LoadState()
    data class Error(val message: String) : LoadState()
    data class ResolvedLink(val uri: String) : LoadState()
    data class Fetched(val data: List<StoryCoverViewModel>, val lastUpdated: Long) : LoadState()
}
