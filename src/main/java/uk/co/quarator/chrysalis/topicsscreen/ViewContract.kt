/*
 * Sealed set of view states: loading, refreshing, fetched content with its fetch time, an error by
 * message id, or a resolved link URI.
 */
package uk.co.quarator.chrysalis.topicsscreen

import uk.co.quarator.rubik.content.Content

sealed class ViewContract {
    data class Fetched(val contentData: List<Content>, val timeLastFetched: Long) :
        ViewContract()

    data class Error(val messageId: Int) : ViewContract()
    data class ResolvedLink(val uri: String) : ViewContract()
    object Loading : ViewContract()
    object Refreshing : ViewContract()
}
