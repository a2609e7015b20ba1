/*
 * States and one-off events the search screen reacts to: loading, loading more, empty or failed
 * queries, fetched pages with a flag for further pages, and article launches.
 */
package uk.co.quarator.chrysalis.search.model

import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.rubik.uiaction.ScreenLauncherContract

sealed class UIEvent {
    object Loading : UIEvent()
    object LoadingMore : UIEvent()
    data class NoResults(val query: String) : UIEvent()
    data class Error(val query: String?, val throwable: Throwable) : UIEvent()
    data class FetchedResults(val newItems: List<Diffable>, val canLoadMore: Boolean) : UIEvent()
    data class LaunchArticle(val request: ScreenLauncherContract.Request) : UIEvent()
}
