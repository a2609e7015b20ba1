/*
 * States the listen view model posts to its state LiveData, sealed so a when over them can cover
 * each case.
 */
package uk.co.quarator.chrysalis.listenscreen

import uk.co.quarator.rubik.content.Content

sealed class ViewContract {
  data class Fetched(var contentData: List<Content>) : ViewContract()
  object Loading : ViewContract()
  object Refreshing : ViewContract()
  data class Error(
      val messageId: Int
  ) : ViewContract()
  data class ResolvedLink(
      val uri: String
  ) : ViewContract()
}
