/*
 * Lists the states an index view can be told to show: a resolved link, fetched content with
 * optional swipeable items, refreshing, loading, or an error.
 */
package uk.co.quarator.chrysalis.index.model

import uk.co.quarator.chrysalis.abl.rubikdomain.SwipeableContentRubik
import uk.co.quarator.rubik.content.Content

sealed class ViewContract {
   data class ResolvedLink(val uri: String): ViewContract()
   data class Fetched(var contentData: List<Content>, val swipeableContentRubiks: List<SwipeableContentRubik>?) : ViewContract()
   object Refreshing: ViewContract()
   object Loading: ViewContract()
   data class Error(val messageId: Int) : ViewContract()
}
