/*
 * Screen states for My News: loading, an error that carries a string resource id for its message,
 * or fetched content.
 */
package uk.co.quarator.chrysalis.mynews.model

import uk.co.quarator.chrysalis.mynews.R
import uk.co.quarator.rubik.content.Content

sealed class ViewContract {
    object Loading : ViewContract()
    /**
     * Each error supplies its own messageId, so a view can show it without checking the subtype.
     */
    sealed class Error : ViewContract() {
        abstract val messageId: Int
        object ServerSideError : Error() {
            override val messageId: Int = R.string.error_other
        }
        object NetworkError : Error() {
            override val messageId: Int = R.string.error_network
        }
    }
    data class Fetched(var contentData: List<Content>) : ViewContract()
}
