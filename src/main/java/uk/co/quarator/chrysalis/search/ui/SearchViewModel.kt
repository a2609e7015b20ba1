/*
 * Holds the search screen's state: a paged stream of result cells for a query, and a separate list
 * of cold-state topics exposed as LiveData. getSearchResultsStream rebuilds the pager only when
 * the query differs from the stored one, then returns its flow cached in viewModelScope and
 * records it as activeFlow. fetchColdStateTopics cancels any earlier load, publishes Loading, then
 * publishes Fetched on success or reports a telemetry error on failure. Error reports run on the
 * IO dispatcher, with the message clipped to a fixed length.
 */
package uk.co.quarator.chrysalis.search.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import java.net.URL

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

import uk.co.quarator.analytics.telemetry.model.MonitoringContext
import uk.co.quarator.analytics.telemetry.model.MonitoringEvent
import uk.co.quarator.analytics.telemetry.service.MonitoringService
import uk.co.quarator.chrysalis.core.network.DispatcherProvider
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.AppConfigUseCase
import uk.co.quarator.chrysalis.core.util.OpenForTesting
import uk.co.quarator.chrysalis.search.data.SearchPagingSource
import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase
import uk.co.quarator.chrysalis.search.domain.SearchTopicsListProvider
import uk.co.quarator.chrysalis.search.model.ViewContract
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.rubiktime.CurrentTime

@OpenForTesting
class SearchViewModel @Inject constructor(
    private val articleSearchUseCase: ArticleSearchUseCase,
    private val dispatcher: DispatcherProvider,
    private val pagingConfig: PagingConfig,
    private val currentTime: CurrentTime,
    @Named("SearchTopics") private val searchTopicsListProvider: SearchTopicsListProvider,
    internal val monitoringService: MonitoringService,
    internal val appConfigUseCase: AppConfigUseCase,
) : ViewModel() {
    /**
     * Kept so that a new fetchColdStateTopics call cancels the previous load before that load can
     * overwrite coldState.
     */
    private var coldStateJob: Job? = null

    /**
     * The flow most recently returned by getSearchResultsStream; it stays null until the first
     * call.
     */
    var activeFlow: Flow<PagingData<CellViewModel>>? = null
        private set

    private val coldStateData = MutableLiveData<ViewContract>()
    val coldState: LiveData<ViewContract> = coldStateData

    /**
     * The query the current pager was built for, starting empty, so a first call with "" reuses
     * the initial pager.
     */
    var query: String = ""

    // The source reads the current query each time the pager creates one
    private var pager: Pager<Int, CellViewModel> = Pager(pagingConfig) {
        SearchPagingSource(
            query,
            articleSearchUseCase,
            dispatcher,
            currentTime
        )
    }

    fun fetchColdStateTopics() {
        // Cancelling first means only the latest request can publish Loading or Fetched.
        coldStateJob?.cancel()
        coldStateJob = viewModelScope.launch {
            coldStateData.value = ViewContract.Loading
            searchTopicsListProvider.getColdStateTopics()
                .onSuccess {
                    // A successful but null result becomes an empty item list with null trackers.
                    coldStateData.value = ViewContract.Fetched(it?.items.orEmpty(), it?.trackers)
                }
                .onFailure {
                    sendTelemetryError(it)
                }
        }
    }

    fun getSearchResultsStream(query: String): Flow<PagingData<CellViewModel>> {
        // Calling with "news" and then "news" again keeps the same pager, while switching to
        // "sport" builds a new one whose sources are created for "sport".
        if (this.query != query) {
            this.query = query
            pager = Pager(pagingConfig) {
                SearchPagingSource(
                    query,
                    articleSearchUseCase,
                    dispatcher,
                    currentTime
                )
            }
        }
        // Each call wraps the pager's flow in a new cachedIn, so every caller gets a flow that
        // lives as long as viewModelScope.
        return pager.flow.cachedIn(viewModelScope).also { activeFlow = it }
    }

    companion object {
        const val MAXIMUM_ERROR_MESSAGE_LENGTH = 350
        const val DEFAULT_ERROR_MESSAGE = "missing"
    }

    /**
     * Switches to the IO dispatcher and sends a JSON error event for the configured cold-state
     * topics URL; a 500-character message is sent as its first 350 characters, and a null message
     * is sent as "missing".
     */
    suspend fun sendTelemetryError(error: Throwable) {
        withContext(dispatcher.io()) {
            monitoringService.sendMonitoringEvent(
                MonitoringEvent.JsonError(
                    URL(appConfigUseCase.appConfig.searchColdStateTopicsUrl),
                    MonitoringContext.ALL_NEWS,
                    error.localizedMessage?.take(MAXIMUM_ERROR_MESSAGE_LENGTH)
                        ?: DEFAULT_ERROR_MESSAGE
                )
            )
        }
    }
}
