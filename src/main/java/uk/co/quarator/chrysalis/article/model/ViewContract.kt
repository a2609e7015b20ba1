/*
 * States a content view can show: loading, fetched content with its fetch time, an error id, or a
 * resolved link.
 */
package uk.co.quarator.chrysalis.article.model

import uk.co.quarator.rubik.content.Content

sealed class ViewContract {
    object Loading : ViewContract()
    data class Fetched(var contentData: List<Content>, val timeLastFetched: Long) : ViewContract()
    data class Error(val messageId: Int) : ViewContract()
    data class ResolvedLink(val uri: String) : ViewContract()
}
