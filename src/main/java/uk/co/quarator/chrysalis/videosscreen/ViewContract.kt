/*
 * Screen states for Videos: loading, refreshing, fetched content with its fetch time, an error
 * string resource, or a resolved link URI.
 */
package uk.co.quarator.chrysalis.videosscreen

import uk.co.quarator.rubik.content.Content

sealed class ViewContract {
    object Loading : ViewContract()
    object Refreshing : ViewContract()
    data class Fetched(val contentData: List<Content>, val timeLastFetched: Long) : ViewContract()
    data class Error(val messageId: Int) : ViewContract()
    data class ResolvedLink(val uri: String) : ViewContract()
}
