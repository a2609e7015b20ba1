/*
 * User actions the search screen can send: a new query with a retry flag, an article click, or a
 * request for more results from an offset.
 */
package uk.co.quarator.chrysalis.search.model

import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

sealed class UIAction {
    data class NewSearchQuery(val query: String, val retry: Boolean = false) : UIAction()
    data class ArticleClick(val clickIntent: PluginItemEvent.ItemClickEvent) : UIAction()
    data class LoadMoreResults(val offset: Int) : UIAction()
}
