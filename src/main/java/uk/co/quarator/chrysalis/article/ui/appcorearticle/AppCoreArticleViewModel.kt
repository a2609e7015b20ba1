/*
 * Backs one article screen inside a pager: it asks the pager service for the article's state,
 * mirrors that state into LiveData for the screen, and turns fetched content into an AppCore UI
 * state when the screen passes it back through updateUIState. User interactions from the renderer
 * arrive in onEvent and lead to Optimizely and ATI tracking or a re-fetch, and page views and
 * ChartBeat calls are forwarded only under their own flags. getDataFromService must run first,
 * since it sets the late-initialised ids that refresh and the search-audit tracking read.
 */
package uk.co.quarator.chrysalis.article.ui.appcorearticle

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope

import co.uk.quarator.telemetry.aws.NewsMonitoringService

import java.net.URL
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow

import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.analytics.telemetry.model.MonitoringContext
import uk.co.quarator.analytics.telemetry.model.MonitoringEvent
import uk.co.quarator.analytics.telemetry.service.MonitoringService
import uk.co.quarator.appcore.renderer.integrations.AppCoreScreenUIState
import uk.co.quarator.appcore.renderer.integrations.AppCoreUIStateHolder
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.RefreshLink
import uk.co.quarator.appcore.renderer.shared.interaction.InteractionEvent
import uk.co.quarator.appcore.renderer.shared.interaction.LifecycleEvent
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent
import uk.co.quarator.appcore.renderer.shared.interaction.ScrollEvent
import uk.co.quarator.chrysalis.core.chartbeat.ChartBeat
import uk.co.quarator.chrysalis.core.network.DispatcherProvider
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase
import uk.co.quarator.chrysalis.core.service.ArticlePagerService
import uk.co.quarator.chrysalis.core.service.ViewContract
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchAuditFlagService
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter
import uk.co.quarator.chrysalis.core.track.OnViewedListener
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.chrysalis.core.track.trackUserActionAtiV2
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.nswapps.presmapping.appcore.ModelToAppCoreMapper
import uk.co.quarator.rubik.baseui.util.OnActiveLiveData

class AppCoreArticleViewModel @Inject constructor(
    private val articlePagerService: ArticlePagerService,
    private val chartBeatDelegate: ChartBeat,
    private val preferencesRepository: PreferencesRepository,
    private val optimizelyService: OptimizelyService,
    private val trackingService: TrackingService,
    private val searchTrackingPresenter: SearchTrackingPresenter,
    private val searchAuditFlagService: SearchAuditFlagService,
    private val monitoringService: MonitoringService,
    private val dispatcher: DispatcherProvider,
    private val refreshUseCase: RefreshUseCase
) : ViewModel(), OnViewedListener, AppCoreUIStateHolder {

    /**
     * Set only by getDataFromService; refresh reads it, so calling refresh earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pagerId: String

    /**
     * Public and late-initialised; trackSearchAuditStep5 reads it, so it must be set by
     * getDataFromService before that call.
     */
    lateinit var resourceId: String
    private lateinit var contentId: String

    /**
     * Stays null until getDataFromService copies it from the article state; it becomes the URL of
     * the missing-counter-name monitoring event.
     */
    private var shareUrl: String? = null
    /**
     * The only writable holder of the article contract; callers see it read-only through state.
     */
    private val contractLiveData = MutableLiveData<ViewContract>()
    private val stateLiveData: LiveData<ViewContract> = contractLiveData

    private val mutableTrackers = OnActiveLiveData<List<Tracker>>()
    private val trackersLiveData: LiveData<List<Tracker>> = mutableTrackers

    /**
     * Starts true so the screen shows a refresh indicator until the first fetched contract is
     * mapped; within this class only updateUIState changes it, and only to false.
     */
    override val isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(true)
    override val scrollToTop: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val scope: CoroutineScope get() = viewModelScope
    /**
     * Begins as Loading and is replaced only by a Loaded value built in updateUIState.
     */
    override val appCoreState: MutableStateFlow<AppCoreScreenUIState> =
        MutableStateFlow(AppCoreScreenUIState.Loading)

    /**
     * Starts a collector in viewModelScope that reposts every article state to contractLiveData,
     * so it stops when the ViewModel is cleared. postValue lets the collector run off the main
     * thread. The id fields and trackers are set before this method returns, even though the
     * collection runs later.
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun getDataFromService(pagerId: String, articleId: String, resourceId: String) {
        val articleState = articlePagerService.getArticleState(pagerId, articleId)
        viewModelScope.launch {
            articleState.state.asFlow()
                .collect { state ->
                    contractLiveData.postValue(state)
                }
        }
        this.pagerId = pagerId
        this.contentId = articleState.articleId
        this.shareUrl = articleState.shareUrl
        this.resourceId = resourceId
        updateTopLevelTrackers(articleState.trackers)
    }

    val state: LiveData<ViewContract>
        get() = stateLiveData

    /**
     * Acts only when the last delivered contract is FetchedAppCore. It hands that fetch time to
     * refreshUseCase, which decides whether to call refresh. A value still pending from postValue
     * is not seen here.
     */
    fun considerRefreshingArticle() {
        val contractValue = contractLiveData.value
        if (contractValue is ViewContract.FetchedAppCore) {
            refreshUseCase.checkRefresh(
                contractValue.timeLastFetched,
                { refresh() }
            )
        }
    }

    val topLevelTrackers: LiveData<List<Tracker>>
        get() = trackersLiveData

    /**
     * Returns null when no tracker has type "ati_v2", or when the first such tracker has no "name"
     * entry.
     */
    private fun getAtiV2TrackerName(trackers: List<Tracker>): String? {
        return trackers.firstOrNull { it.type == "ati_v2" }?.payload?.get("name")
    }

    /**
     * Records the page view, then checks the same trackers for a missing counter name.
     */
    override fun onContentViewed(trackers: List<Tracker>) {
        trackingService.trackPageView(trackers)
        reportMissingCounterName(trackers)
    }

    // Sends a monitoring event when the page's ATI tracker has no counter name.
    private fun reportMissingCounterName(trackers: List<Tracker>) {
        val counterName = getAtiV2TrackerName(trackers)
        // isNullOrBlank treats null, "" and whitespace-only names alike, so each of them raises
        // the event.
        if (counterName.isNullOrBlank()) {
            viewModelScope.launch(dispatcher.io()) {
                // The limit is given in seconds and converted to milliseconds, for example 5 s
                // becomes 5000 ms. When it runs out, the send is cancelled with a
                // TimeoutCancellationException inside this coroutine.
                withTimeout(TimeUnit.SECONDS.toMillis(NewsMonitoringService.monitoringEventTimeoutSeconds)) {
                    monitoringService.sendMonitoringEvent(
                        MonitoringEvent.MissingCounternameLabelError(
                            URL(shareUrl),
                            MonitoringContext.ARTICLE
                        )
                    )
                }
            }
        }
    }

    override fun onEvent(event: InteractionEvent) {
        // Only link openings do anything; lifecycle and scroll events are accepted and ignored.
        when (event) {
            is LifecycleEvent -> Unit
            is ScrollEvent -> Unit
            is OpenLinkEvent -> handleOpenLink(event)
        }
    }

    private fun handleOpenLink(event: OpenLinkEvent) {
        // A regular Link is tracked in both Optimizely and ATI. RefreshLink is matched as a single
        // object and triggers a re-fetch.
        when (val link = event.link) {
            is Link -> {
                sendOptimizelyAction(link)
                trackAtiV2Action(link)
            }

            RefreshLink -> refresh()
        }
    }

    private fun sendOptimizelyAction(componentLink: Link) {
        // Uses only the first "optimizely_v1" tracker and sends nothing when its payload lacks
        // "action_name". The elvis makes the method yield Unit either way.
        return componentLink.trackers.firstOrNull { it.type == "optimizely_v1" }?.let { tracker ->
            tracker.payload["action_name"]?.let {
                optimizelyService.sendEvent(it)
            }
        } ?: Unit
    }

    private fun updateTopLevelTrackers(value: List<Tracker>) {
        // Skips a repost when the new list equals the current value. Because value can lag behind
        // an earlier postValue, an equal list may still be posted twice.
        if (trackersLiveData.value != value) mutableTrackers.postValue(value)
    }

    private fun trackAtiV2Action(componentLink: Link) {
        // Only the first "ati_v2" tracker on the link is used, and its whole payload is passed on.
        componentLink.trackers.firstOrNull { it.type  == "ati_v2" }?.let { tracker ->
            trackingService.trackUserActionAtiV2(tracker.payload)
        }
    }

    /**
     * Re-fetches using the ids stored by getDataFromService.
     */
    fun refresh() { articlePagerService.fetchArticle(pagerId, contentId) }

    fun trackChartBeatLeaveView() {
        // All three ChartBeat calls are skipped when the user has analytics disabled.
        if(preferencesRepository.isAnalyticsEnabled) {
            chartBeatDelegate.leaveCurrentView()
        }
    }

    fun trackChartBeatUserInteraction() {
        if(preferencesRepository.isAnalyticsEnabled) {
            chartBeatDelegate.trackUserInteraction()
        }
    }

    fun trackChartBeatView(context: Context, trackers: List<Tracker>){
        if(preferencesRepository.isAnalyticsEnabled) {
            chartBeatDelegate.trackView(context, trackers)
        }
    }

    /**
     * Sends two separate Optimizely events, in this order, for each page view.
     */
    fun trackOptimizelyPageViewEvent() {
        with(optimizelyService) {
            sendEvent("page_view")
            sendEvent("page_view_topicchip_experiment")
        }
    }

    fun trackSearchAuditStep5(actionName: String) {
        // Both the search-audit flag and a non-blank resourceId are required; an empty resourceId
        // from getDataFromService suppresses the step.
        if(searchAuditFlagService.isOptimizelySearchAuditEnabled && resourceId.isNotBlank()) {
            searchTrackingPresenter.trackUserSearchStep5(resourceId, actionName)
        }
    }

    /**
     * Contracts other than FetchedAppCore leave appCoreState and isRefreshing unchanged. A new
     * mapper is built from the given context on each call.
     */
    fun updateUIState(contract: ViewContract, context: Context) {
        if (contract is ViewContract.FetchedAppCore) {
            val modelToAppCoreMapper = ModelToAppCoreMapper(context)
            appCoreState.value = AppCoreScreenUIState.Loaded(modelToAppCoreMapper.map(contract.contentData))
            isRefreshing.value = false
        }
    }

}
