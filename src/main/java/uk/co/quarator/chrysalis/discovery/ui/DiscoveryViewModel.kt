/*
 * Drives the discovery home screen by loading its feed through one of two pipelines and exposing
 * the results to the UI. fetchRubik posts ViewContract states on state, while fetchAppCore fills
 * appCoreState and the refreshing flow read by the AppCore renderer. Each fetch first clears the
 * shared CompositeDisposable, so only the latest request delivers results. Clicks and interaction
 * events become DirectionsWrapper values on navDirectionsSubject, alongside Optimizely and ATI v2
 * tracking. Extras and trackers kept from the last response are reused when mapping links and
 * deciding on page-view tracking.
 */
package uk.co.quarator.chrysalis.discovery.ui

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.appcore.renderer.integrations.AppCoreScreenUIState
import uk.co.quarator.appcore.renderer.integrations.AppCoreUIStateHolder
import uk.co.quarator.appcore.renderer.shared.interaction.InteractionEvent
import uk.co.quarator.chrysalis.abl.rubikdomain.ContentResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.ResolverResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.RubikBaseResponse
import uk.co.quarator.chrysalis.ablinteractor.FetchAppCoreContentUseCase
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.ablinteractor.model.ABLResponseWrapper
import uk.co.quarator.chrysalis.core.feed.AblFeedUrlBuilder
import uk.co.quarator.chrysalis.core.feed.Screen
import uk.co.quarator.chrysalis.core.navigation.DirectionsWrapper
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.track.toNonNullValuesMap
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.chrysalis.core.track.trackUserActionAtiV2
import uk.co.quarator.chrysalis.core.util.OpenForTesting
import uk.co.quarator.chrysalis.discovery.R
import uk.co.quarator.chrysalis.discovery.mapping.AppCoreToABLMapper
import uk.co.quarator.chrysalis.discovery.model.ViewContract
import uk.co.quarator.chrysalis.discovery.model.ViewContract.FetchedWithRubikItems
import uk.co.quarator.chrysalis.discovery.model.ViewContract.ResolvedLink
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.sync.OfflineSyncJobScheduler
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Destination
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResponseExtra
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.util.OnActiveLiveData
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.CurrentTime

@OpenForTesting
class DiscoveryViewModel @Inject constructor(
    private val fetchRubikContentUseCase: FetchRubikContentUseCase,
    private val forAppCoreContentUseCase: FetchAppCoreContentUseCase,
    private val scheduler: RxJavaScheduler,
    @Named("Discovery")
    private val directionsMapper: DirectionsMapper,
    private val trackingService: TrackingService,
    private val feedUrlBuilder: AblFeedUrlBuilder,
    private val optimizelyService: OptimizelyService,
    private val offlineSyncScheduler: OfflineSyncJobScheduler,
    private val currentTime: CurrentTime,
    private val refreshUseCase: RefreshUseCase,
    private val ratingPromptService: RatingPromptService,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel(), AppCoreUIStateHolder {

    /**
     * Each construction of the view model passes the current time to setDiscoveryFirstViewedTime.
     */
    init {
        preferencesRepository.setDiscoveryFirstViewedTime(currentTime.time())
    }

    /**
     * Taken from the metadata of any ContentResponseRubik that carries a share URL; a response
     * without one leaves the previous value in place.
     */
    var shareUrl: String? = null
    /**
     * Extras from the latest AppCore items response, passed to mapABLDestination in handleLink;
     * reset to null on fetch errors and on resolved-link responses.
     */
    private var extras: List<ResponseExtra>? = null
    /**
     * Holds the current fetch subscription; cleared at the start of every fetch and in onCleared.
     */
    private val disposables = CompositeDisposable()

    private val mutableState: MutableLiveData<ViewContract> = MutableLiveData()
    val state: LiveData<ViewContract> = mutableState

    /**
     * Last tracker list seen in a response; updateTrackers posts only when the new list differs
     * from the held value.
     */
    private val mutableTrackers = OnActiveLiveData<List<Tracker>>()

    val trackers: LiveData<List<Tracker>> = mutableTrackers

    /**
     * A PublishSubject replays nothing, so directions emitted before the UI subscribes are not
     * delivered to it.
     */
    private val navDirectionsSubject: Subject<DirectionsWrapper> = PublishSubject.create()

    val navDirectionsWrapper: Subject<DirectionsWrapper>
        get() = navDirectionsSubject

    /**
     * Starts true so the AppCore screen shows as refreshing until the first items response or
     * error sets it to false.
     */
    private val refreshing = MutableStateFlow(value = true)
    override val isRefreshing get() = refreshing
    override val scope: CoroutineScope get() = viewModelScope
    private val scrollToTopFlow = MutableStateFlow(false)
    override val scrollToTop get() = scrollToTopFlow

    /**
     * Starts as Loading and changes only when an ItemsWrapper arrives; fetch errors are reported
     * on state instead.
     */
    override val appCoreState = MutableStateFlow<AppCoreScreenUIState>(AppCoreScreenUIState.Loading)

    fun isNewHomeScreenEnabled(): Boolean = preferencesRepository.isNewHomeScreenEnabled()

    /**
     * Uses the first tracker of type "optimizely_v1" and sends its "action_name" payload; if there
     * is no such tracker or the key is absent, nothing is sent.
     */
    private fun trackOptimizelyEvent(trackers: List<Tracker?>) {
        trackers.firstOrNull { it?.type == "optimizely_v1" }
            ?.let { it.payload["action_name"] }
            ?.let { optimizelyService.sendEvent(it) }
    }

    private fun buildHomeUrl() = feedUrlBuilder.build(Screen.Home)

    /**
     * Passed as the callback to refreshUseCase.checkRefresh in onResume.
     */
    private fun refreshOnNewSession() {
        newSessionRefresh()
    }

    /**
     * Attached with doOnError, so it runs before the subscriber's error handler and extras are
     * dropped before the error state is set.
     */
    private fun onFetchError(throwable: Throwable) {
        extras = null
        Timber.e(throwable)
    }

    /**
     * Runs from doOnNext, which sits ahead of observeOn, so it executes on the io scheduler;
     * updateTrackers therefore uses postValue.
     */
    private fun onRubikResponse(it: RubikBaseResponse) {
        if (it is ContentResponseRubik) {
            updateTrackers(it.trackers)
            val shareUrl = it.metadata.shareUrl
            if (shareUrl != null) {
                this.shareUrl = shareUrl
            }
        }
    }

    /**
     * Delivered on the ui scheduler, which lets the flows be assigned directly.
     */
    private fun onAblResponse(it: ABLResponseWrapper) {
        when (it) {
            is ABLResponseWrapper.ResolverWrapper -> {
                mutableState.postValue(
                    ResolvedLink(
                        it.rubikResolverResponse.resolvedLink.destination.uri,
                    ),
                )
                extras = null
            }

            is ABLResponseWrapper.ItemsWrapper -> {
                updateTrackers(it.trackers)
                sendPageViewEvents()
                // Page-view tracking fires only when the incoming trackers differ from the list
                // currently held in trackers.
                if (trackers.value != it.trackers) {
                    trackingService.trackPageView(it.trackers)
                }
                appCoreState.value = AppCoreScreenUIState.Loaded(it.appCoreItems)
                refreshing.value = false
                extras = it.extras
            }
        }
    }

    /**
     * Called from doOnSubscribe, so Refreshing or Loading is posted before the request starts; the
     * Disposable argument is not used.
     */
    private fun showLoadingState(refreshing: Boolean, it: Disposable) {
        mutableState.postValue(
            if (refreshing) {
                ViewContract.Refreshing
            } else {
                ViewContract.Loading
            },
        )
    }

    /**
     * newSession holds only when the caller asked for it and the response is not stale; for
     * example, newSession true with isStaleResponse true yields false. Any response other than
     * ContentResponseRubik is handled as a ResolverResponseRubik.
     */
    private fun onRubikFetched(newSession: Boolean, it: RubikBaseResponse) {
        val state = when (it) {
            is ContentResponseRubik -> {
                ViewContract.FetchedWithRubikItems(
                    contentData = it.items,
                    timeLastFetched = currentTime.time(),
                    newSession = newSession && it.metadata.isStaleResponse.not(),
                    swipeableContentRubiks = it.swipeableContentsRubik,
                )
            }

            else -> ViewContract.ResolvedLink(
                (it as ResolverResponseRubik).resolvedLink.destination.uri,
            )
        }
        mutableState.postValue(state)
    }

    /**
     * An IOException maps to the network message; every other throwable, including null, maps to
     * error_other. Sets value directly, so it relies on being called on the main thread, as it is
     * after observeOn(ui).
     */
    private fun handleError(error: Throwable?) {
        if (error is IOException) {
            mutableState.value = ViewContract.Error(R.string.error_network)
        } else {
            mutableState.value = ViewContract.Error(R.string.error_other)
        }
    }

    /**
     * A null list is also posted when it differs from the current value.
     */
    private fun updateTrackers(ablTrackers: List<Tracker>?) {
        trackers.value.let {
            if (it != ablTrackers) mutableTrackers.postValue(ablTrackers)
        }
    }

    /**
     * Only the first destination is used. Without one there is no navigation, but the link's
     * Optimizely and ATI v2 trackers are still sent.
     */
    private fun handleLink(ablLink: Link) {
        val destination: Destination? = ablLink.destinations.firstOrNull()

        if (destination != null) {
            directionsMapper.mapABLDestination(destination, null, extras)?.let {
                navDirectionsSubject.onNext(it)
            }
        }
        trackOptimizelyEvent(ablLink.trackers)
        trackAtiV2(ablLink.trackers)
    }

    /**
     * Same rule as trackOptimizelyEvent, applied to the payloads of a content-component link.
     */
    private fun sendComponentOptimizelyEvent(componentLink: uk.co.quarator.rubik.content.link.Link) {
        componentLink.payloads.firstOrNull { it.type == "optimizely_v1" }
            ?.let { it.payloads["action_name"] }
            ?.let { optimizelyService.sendEvent(it) }
    }

    /**
     * Sent on every AppCore items response, including refreshes.
     */
    private fun sendPageViewEvents() {
        optimizelyService.sendEvent("page_view")
        optimizelyService.activate("nwsmb-personalisation-aa")
        optimizelyService.sendEvent("home-page-view")
    }

    /**
     * Only the first "ati_v2" tracker is sent, with its payload reduced by toNonNullValuesMap.
     */
    private fun trackAtiV2(trackers: List<Tracker?>) {
        trackers.firstOrNull { it?.type == "ati_v2" }
            ?.let {
                trackingService.trackUserActionAtiV2(it.payload.toNonNullValuesMap())
            }
    }

    /**
     * Clearing disposables cancels any fetch still running before the new request starts. On
     * error, the refreshing flag is lowered and the error is shown through state.
     */
    fun fetchAppCore() {
        disposables.clear()

        forAppCoreContentUseCase.fetchContentItems(buildHomeUrl())
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .doOnError(::onFetchError)
            .subscribe(
                ::onAblResponse,
                {
                    refreshing.value = false
                    handleError(it)
                },
            )
            .also { disposables.add(it) }
    }

    /**
     * refreshing selects the Refreshing or Loading state, and newSession is forwarded to
     * onRubikFetched. The previous subscription is cancelled first.
     */
    fun fetchRubik(refreshing: Boolean = false, newSession: Boolean = false) {
        disposables.clear()

        fetchRubikContentUseCase.fetchContentItems(buildHomeUrl())
            .doOnSubscribe { showLoadingState(refreshing, it) }
            .doOnNext(::onRubikResponse)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribe(
                { onRubikFetched(newSession, it) },
                ::handleError,
            )
            .also { disposables.add(it) }
    }

    /**
     * Only shows the prompt when the rating service reports it is required.
     */
    fun maybeShowRatingPrompt(activity: Activity) {
        if (ratingPromptService.isRatingPromptRequired()) {
            ratingPromptService.showAppRatingPrompt(activity)
        }
    }

    /**
     * The Rubik fetch is skipped when the new home screen is enabled, but offline sync is
     * scheduled in both cases.
     */
    fun newSessionRefresh() {
        if (!isNewHomeScreenEnabled()) {
            fetchRubik(refreshing = true, newSession = true)
        }
        offlineSyncScheduler.schedule()
    }

    /**
     * Disposes any subscription still in flight when the view model is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Swipeable contents are available only while state holds FetchedWithRubikItems; otherwise
     * null is passed to the mapper.
     */
    fun onComponentClick(event: PluginItemEvent.ItemClickEvent) {
        val swipeableContents = (state.value as? FetchedWithRubikItems)?.swipeableContentRubiks
        directionsMapper.map(event.payload, event.view, swipeableContents)
            ?.let { navDirectionsSubject.onNext(it) }

        sendComponentOptimizelyEvent(event.payload)
    }

    /**
     * Lifecycle events and events the mapper cannot convert (null) are ignored.
     */
    override fun onEvent(event: InteractionEvent) {
        when (val ablEvent = AppCoreToABLMapper.mapToAbl(event)) {
            is AppCoreToABLMapper.ABLEvent.Link -> handleLink(ablEvent.link)
            is AppCoreToABLMapper.ABLEvent.Refresh -> {
                // Raised before fetching so the refresh indicator shows at once; the fetch result
                // or error lowers it.
                refreshing.value = true
                fetchAppCore()
            }

            is AppCoreToABLMapper.ABLEvent.LifecycleEvent,
            null,
            -> Unit
        }
    }

    /**
     * The refresh check runs only after a successful Rubik fetch, using that fetch's timestamp,
     * with refreshOnNewSession as the callback.
     */
    fun onResume() {
        if (state.value is FetchedWithRubikItems) {
            refreshUseCase.checkRefresh(
                (state.value as FetchedWithRubikItems).timeLastFetched,
                ::refreshOnNewSession,
            )
        }
    }

    /**
     * Only trackers of type "ati_v2" are forwarded, with their payloads passed unchanged.
     */
    fun onTrackEvent(event: PluginItemEvent.TrackEvent) {
        if (event.tracker.type == "ati_v2") {
            trackingService.trackUserActionAtiV2(event.tracker.payloads)
        }
    }

    /**
     * Same as newSessionRefresh, but the fetch is not marked as a new session.
     */
    fun refresh() {
        if (!isNewHomeScreenEnabled()) {
            fetchRubik(refreshing = true)
        }
        offlineSyncScheduler.schedule()
    }
}
