/*
 * fetchData moves state to Loading and then to one final LoadState. The use case's Rx stream runs
 * on the scheduler's IO thread and its first item is awaited. A content response becomes Fetched,
 * with the promo covers and the last-updated time. A resolver response becomes ResolvedLink,
 * carrying the destination URI. Any other response, and any exception, becomes Error.
 */
package uk.co.quarator.chrysalis.dailybriefing.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import uk.co.quarator.chrysalis.abl.rubikdomain.ContentResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.ResolverResponseRubik
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.dailybriefing.model.LoadState
import uk.co.quarator.chrysalis.dailybriefing.model.StoryCoverViewModel
import uk.co.quarator.rubik.content.promo.PromoCard

/**
 * Loads the daily briefing page through the same ABL use case as the index screen. Each promo of
 * the page becomes one story cover; other items are not shown.
 */
class DailyBriefingViewModel @Inject constructor(
    private val fetchRubikContentUseCase: FetchRubikContentUseCase,
    private val scheduler: RxJavaScheduler
) : ViewModel() {

    /**
     * Starts at Loading, so a collector sees a loading state before fetchData is first called.
     */
    private val mutableState = MutableStateFlow<LoadState>(LoadState.Loading)
    val state: StateFlow<LoadState> = mutableState

    fun fetchData(url: String): Job = viewModelScope.launch {
        // Loading is set again so that a second call replaces an earlier Fetched or Error while
        // the new request runs.
        mutableState.value = LoadState.Loading
        mutableState.value = try {
            // awaitFirst takes only the first emission. A stream that completes without emitting
            // throws NoSuchElementException, and the catch below turns it into Error.
            when (val response = fetchRubikContentUseCase.fetchContentItems(url).subscribeOn(scheduler.io()).awaitFirst()) {
                is ContentResponseRubik -> LoadState.Fetched(
                    response.items.filterIsInstance<PromoCard>().map {
                        StoryCoverViewModel(it.text, it.subText.orEmpty(), it.link)
                    },
                    response.metadata.lastUpdated
                )
                is ResolverResponseRubik -> LoadState.ResolvedLink(response.resolvedLink.destination.uri)
                else -> LoadState.Error("Unexpected response $response")
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that clearing viewModelScope stops the coroutine instead
            // of storing it as an Error.
            if (e is kotlinx.coroutines.CancellationException) throw e
            LoadState.Error(e.message.orEmpty())
        }
    }
}
