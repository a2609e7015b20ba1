package uk.co.quarator.chrysalis.core.service

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.content.Content

/**
 * The state of one article page: loading, its content (as Rubik cells or as app core items, with
 * the time it was fetched), a link that resolved to a web page, or an error.
 */
sealed class ViewContract {
    object Loading : ViewContract()

    data class FetchedRubik(val contentData: List<Content>, val timeLastFetched: Long) : ViewContract()

    data class FetchedAppCore(val contentData: List<ContentItem>, val timeLastFetched: Long) : ViewContract()

    data class ResolvedLink(val uri: String, val trackers: List<Tracker>?) : ViewContract()

    sealed class Error : ViewContract() {
        object NetworkError : Error()
        object OtherError : Error()
    }
}
