package uk.co.quarator.chrysalis.core.stats.searchauditshared

import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.TrackingService

/**
 * Tracks a search and what came of it, as the search audit's steps: 1 search opened, 2 search box
 * focused, 3 query submitted, 4 a result seen (impressions and scrolling), 5 what the user did on
 * the page a result opened. Every event carries the current query and the search's sequence id, so
 * the steps of one search can be joined.
 */
class SearchTrackingPresenter(private val trackingService: TrackingService) {

    private var query = ""
    private var sequenceId = ""
    private var contentId = ""
    private var totalResultsShown = 0
    private var approximateItemPosition = 0

    fun setQuery(query: String) {
        this.query = query
    }

    fun setSequenceId(sequenceId: String) {
        this.sequenceId = sequenceId
    }

    fun setContentId(contentId: String) {
        this.contentId = contentId
    }

    fun setTotalResultsShown(totalResultsShown: Int) {
        this.totalResultsShown = totalResultsShown
    }

    fun setApproximateItemPosition(position: Int) {
        approximateItemPosition = position
    }

    fun trackUserSearchStep1() = trackStep(1, "search-open")

    fun trackUserSearchStep2(placeholder: String) = trackStep(2, "search-focus", mapOf("placeholder" to placeholder))

    fun trackUserSearchStep3() = trackStep(3, "search-submit")

    fun trackUserSearchStep4(
        searchApiMetadata: Map<String, String>,
        actionName: String,
        firstItemPosition: Int,
        impressionAllowed: Boolean,
        fullyVisible: Boolean,
        itemCount: Int
    ) {
        if (!impressionAllowed) return
        trackStep(
            4, actionName,
            searchApiMetadata + mapOf(
                "first_item_position" to firstItemPosition.toString(),
                "fully_visible" to fullyVisible.toString(),
                "item_count" to itemCount.toString()
            )
        )
    }

    fun trackUserSearchStep5(resourceId: String, actionName: String) =
        trackStep(5, actionName, mapOf("resource_id" to resourceId))

    /** A result was opened. */
    fun trackUserAction() {
        track(Event.Action(listOf(Event.Payload(SEARCH, searchParams() + resultParams() + (ACTION to "result-click")))))
    }

    /** Passes on a tracker of something the user tapped on the search screen. */
    fun trackUserAction(type: String, payloads: Map<String, String>) {
        track(Event.Action(listOf(Event.Payload(type, payloads))))
    }

    /** Results (or none) were shown for the query. */
    fun trackUserImpression() {
        track(Event.Content(listOf(Event.Payload(SEARCH, searchParams() + ("total_results_shown" to totalResultsShown.toString())))))
    }

    private fun trackStep(step: Int, actionName: String, extra: Map<String, String> = emptyMap()) {
        track(Event.Action(listOf(Event.Payload(SEARCH_AUDIT, searchParams() + extra + mapOf(STEP to step.toString(), ACTION to actionName)))))
    }

    private fun searchParams() = mapOf("query" to query, "sequence_id" to sequenceId)

    private fun resultParams() = mapOf(
        "content_id" to contentId,
        "total_results_shown" to totalResultsShown.toString(),
        "item_position" to approximateItemPosition.toString()
    )

    private fun track(event: Event) = trackingService.track(event)

    companion object {
        const val SEARCH = "search"
        const val SEARCH_AUDIT = "search_audit"
        const val STEP = "step"
        const val ACTION = "action_name"
    }
}
