/*
 * The states the discovery view can show: fetched content with its fetch time and optional
 * swipeable items, an error string resource, loading, refreshing, or a resolved link URI.
 */
package uk.co.quarator.chrysalis.discovery.model

import androidx.annotation.StringRes
import uk.co.quarator.chrysalis.abl.rubikdomain.SwipeableContentRubik
import uk.co.quarator.rubik.content.Content

sealed class ViewContract {
    data class FetchedWithRubikItems(
        val contentData: List<Content>,
        val timeLastFetched: Long,
        val newSession: Boolean = false,
        val swipeableContentRubiks: List<SwipeableContentRubik>? = null,
        ) : ViewContract()

    data class Error(@StringRes val messageId: Int) : ViewContract()

    data object Loading : ViewContract()

    data object Refreshing : ViewContract()

    data class ResolvedLink(val uri: String) : ViewContract()
}
