package uk.co.quarator.chrysalis.popularsscreen

import uk.co.quarator.rubik.content.Content

sealed class ViewContract {
  /**
   * An error message resource id to be displayed if an error occurs.
   */
  data class Error(val messageId: Int) : ViewContract()

  /**
   * @param contentData list of data for content items
   * @param timeLastFetched the time the content was last fetched
   */
  data class Fetched(
    val contentData: List<Content>,
    val timeLastFetched: Long
  ) : ViewContract()

  /**
   * Show if a request for data has begun
   */
  object Loading : ViewContract()
  /**
   * Posted when fetch is started through refresh, whether manually or from onResume; Loading is
   * posted otherwise.
   */
  object Refreshing : ViewContract()
}
