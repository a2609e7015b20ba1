/*
 * Loads an article by id, follows a resolver response with a second fetch, and publishes the
 * outcome as view state, tracker lists, a share payload and navigation directions. fetch stores
 * the id and caches the latest ContentResponse, which refresh, onComponentClick, onResume and
 * updateSharePayload then reuse. shareProvider must be assigned before fetch or handleError runs,
 * and fetch must run before refresh or onComponentClick, since both read lateinit fields.
 * Subscriptions collect in one CompositeDisposable that is cleared when the view model is cleared.
 */
package uk.co.quarator.chrysalis.article.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.io.IOException

import javax.inject.Inject

import timber.log.Timber

import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.article.R
import uk.co.quarator.chrysalis.article.mapper.ArticleDirectionsMapperFactory
import uk.co.quarator.chrysalis.article.model.ArticleShareProvider
import uk.co.quarator.chrysalis.article.model.ViewContract
import uk.co.quarator.chrysalis.content.promo.SmallHorizontalPromoCard
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.chrysalis.core.track.trackUserActionAtiV2
import uk.co.quarator.chrysalis.core.util.OpenForTesting
import uk.co.quarator.rubik.baseui.listeners.OnViewedListener
import uk.co.quarator.rubik.baseui.util.OnActiveLiveData
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.content.usecase.BaseResponse
import uk.co.quarator.rubik.content.usecase.ContentResponse
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.content.usecase.Request
import uk.co.quarator.rubik.content.usecase.ResolverResponse
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.CurrentTime

@OpenForTesting
class ArticleViewModel @Inject constructor(
    private val contentUseCase: FetchContentUseCase,
    private val scheduler: RxJavaScheduler,
    private val directionsMapperFactory: ArticleDirectionsMapperFactory,
    private val trackingService: TrackingService,
    private val optimizelyService: OptimizelyService,
    private val currentTime: CurrentTime,
    private val refreshUseCase: RefreshUseCase,
    private val preferencesRepository: PreferencesRepository,
    private val ratingPromptService: RatingPromptService
) : ViewModel(), OnViewedListener {
    private val disposables = CompositeDisposable()
    private val stateLiveData = MutableLiveData<ViewContract>()
    val state: LiveData<ViewContract> = stateLiveData
    private val topLevelTrackersLiveData = OnActiveLiveData<List<Tracker>>()
    val topLevelTrackers: LiveData<List<Tracker>> = topLevelTrackersLiveData
    private val relatedStoryTrackersLiveData = OnActiveLiveData<List<Tracker>>()
    val relatedStoryTrackers: LiveData<List<Tracker>> = relatedStoryTrackersLiveData
    /**
     * A PublishSubject replays nothing, so a subscriber only receives directions emitted after it
     * subscribes.
     */
    val clicks: Subject<NavDirections> = PublishSubject.create()
    /**
     * Set by fetch. Calling refresh or onComponentClick before any fetch throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contentId: String
    /**
     * Holds the last ContentResponse seen in fetch. A later resolver or error result does not
     * reset it.
     */
    private var contentResponse: ContentResponse? = null

    lateinit var shareProvider: ArticleShareProvider
    var shareUrl: String? = null

    /**
     * Runs once per view model instance and records the construction time as the article's
     * first-viewed time.
     */
    init {
        preferencesRepository.setArticleFirstViewedTime(currentTime.time())
    }

    /**
     * Flattens each card's link payloads in card order. For example, cards carrying 2 and 1
     * payloads give 3 trackers, and no cards give an empty list.
     */
    private fun collectPayloads(items: List<SmallHorizontalPromoCard>): List<Tracker> {
        val payloads = mutableListOf<Tracker>()
        items.forEach {
            payloads += it.link.payloads
        }
        return payloads
    }

    /**
     * Only the first payload of type "optimizely_v1" is used, and an event is sent only if it has
     * an "action_name" entry. Otherwise nothing happens.
     */
    private fun trackOptimizelyEvent(componentLink: Link) {
        val optimizelyPayload = componentLink.payloads.firstOrNull { payload ->
            payload.type == "optimizely_v1"
        }
        optimizelyPayload?.let { tracker ->
            tracker.payloads["action_name"]?.let {
                optimizelyService.sendEvent(it)
            }
        }
    }

    /**
     * Skips posting when the new list equals the current value. postValue lets this run from the
     * io thread that doOnNext uses.
     */
    private fun updateRelatedStoryTrackers(value: List<Tracker>) {
        if (relatedStoryTrackers.value != value) {
            relatedStoryTrackersLiveData.postValue(value)
        }
    }

    private fun updateTopLevelTrackers(value: List<Tracker>) {
        if (topLevelTrackers.value != value) {
            topLevelTrackersLiveData.postValue(value)
        }
    }

    /**
     * A ResolverResponse triggers a second fetch of its resolved uri on io, whose result comes back
     * on ui. If that fails, the resolver response itself is emitted, so the view gets ResolvedLink
     * rather than an error.
     */
    private fun resolveResponse(baseResponse: BaseResponse): Observable<BaseResponse> {
        // Any other response passes through unchanged as a single emission.
        return when (baseResponse) {
            is ResolverResponse ->
                contentUseCase.fetchContentItems(Request(baseResponse.resolvedLink.destination.uri))
                    .doOnError { Timber.e(it, "Method resolveResolverResponse failed.") }
                    .subscribeOn(scheduler.io())
                    .onErrorReturn {
                        Timber.e(it, "ABL Returned something we can't deserialize probably.")
                        baseResponse
                    }
                    .observeOn(scheduler.ui())
            else -> Observable.just(baseResponse)
        }
    }

    /**
     * doOnSubscribe and doOnNext sit above subscribeOn(io), so they run off the main thread, which
     * is why they use postValue. Each call adds a further subscription to disposables.
     */
    fun fetch(id: String) {
        contentId = id
        disposables.add(contentUseCase.fetchContentItems(Request(id))
            .doOnSubscribe {
                shareProvider.setPayload(null)
                stateLiveData.postValue(ViewContract.Loading)
            }
            .doOnNext {
                when (it) {
                    is ContentResponse -> {
                        // This caching happens before resolveResponse, so a ContentResponse
                        // returned by the resolver's second fetch never updates the cache,
                        // trackers or share payload.
                        contentResponse = it
                        updateTopLevelTrackers(it.trackers)
                        updateRelatedStoryTrackers(
                            collectPayloads(
                                it.items.filter { it is SmallHorizontalPromoCard }
                                    .map { it as SmallHorizontalPromoCard }
                            )
                        )
                        updateSharePayload()
                        // shareUrl is only overwritten when the metadata has one, so a previous
                        // value stays otherwise.
                        it.metadata.shareUrl?.let { shareUrl = it }
                    }
                }
            }
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .flatMap { resolveResponse(it) }
            .subscribe(
                {
                    // A ResolverResponse arrives here only when the second fetch failed or itself
                    // returned a resolver response. It becomes ResolvedLink, while a
                    // ContentResponse becomes Fetched stamped with the current time.
                    val response = when (it) {
                        is ContentResponse -> ViewContract.Fetched(
                            items = it.items,
                            timeLastFetched = currentTime.time()
                        )
                        is ResolverResponse -> {
                            ViewContract.ResolvedLink(it.resolvedLink.destination.uri)
                        }
                        else -> {
                            val message =
                                StringBuilder("This BaseResponse implementation (${it.javaClass}) is not handled by this method. Please handle it. ")
                            Timber.e(message.toString())
                            // RxJava routes an exception thrown in the onNext lambda to the error
                            // consumer, so this ends in handleError with the error_other message.
                            throw RuntimeException()
                        }
                    }
                    stateLiveData.postValue(response)
                },
                {
                    handleError(it)
                }
            ))
    }

    /**
     * Assigns value directly, so callers must be on the main thread. fetch's error path gets there
     * through observeOn(ui). IOException maps to the network message, and anything else, including
     * null, maps to the generic one.
     */
    fun handleError(error: Throwable?) {
        Timber.e(error)
        stateLiveData.value = when (error) {
            is IOException -> ViewContract.Error(R.string.error_network)
            else -> ViewContract.Error(R.string.error_other)
        }
        shareProvider.setPayload(null)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every fetch subscription so no results are posted after the view model is gone.
        disposables.clear()
    }

    fun onComponentClick(click: PluginItemEvent.ItemClickEvent) {
        // Builds a fresh mapper from the current contentId on each click.
        val mapper = directionsMapperFactory.create(contentId)
        val payload = click.payload
        // Optimizely tracking happens before mapping, so it fires even when no destination
        // results.
        trackOptimizelyEvent(payload)
        val destination = mapper.map(payload, click.view)
        // A null destination means the click produces no navigation.
        destination?.let {
            clicks.onNext((it.navDirections))
        }
    }

    override fun onContentViewed(trackers: List<Tracker>) {
        // Each viewed page is reported for tracking and also counted by the rating prompt service.
        trackingService.trackPageView(trackers)
        ratingPromptService.onPageViewed()
    }

    fun onResume() {
        // Reapplies the share payload from the cached response, then may refetch if the content is
        // stale.
        updateSharePayload()
        refreshArticle()
    }

    fun onTrackEvent(event: PluginItemEvent.TrackEvent) {
        // Only trackers of type "ati_v2" are forwarded, and all others are ignored.
        if (event.tracker.type == "ati_v2") {
            trackingService.trackUserActionAtiV2(event.tracker.payloads)
        }
    }

    fun refresh() {
        // Refetches the same id, which posts Loading again and clears the share payload.
        fetch(contentId)
    }

    fun refreshArticle() {
        val data = stateLiveData.value
        // Only a Fetched state carries a fetch time, so Loading, Error and ResolvedLink states
        // never trigger a refresh check.
        if (data is ViewContract.Fetched) {
            refreshUseCase.checkRefresh(data.timeLastFetched) {
                refresh()
            }
        }
    }

    fun sendUserSwipeEvent(swipeEventCategory: String, swipeEventAction: String) {
        // The event is sent only when both strings are non-empty.
        if (swipeEventCategory.isNotEmpty() && swipeEventAction.isNotEmpty()) {
            val payloads = mapOf(
                "event_category" to swipeEventCategory,
                "event_action" to swipeEventAction
            )

            trackingService.trackUserActionAtiV2(payloads)
        }
    }

    /**
     * Does nothing until a ContentResponse has been cached. A missing share URL becomes an empty
     * string in the payload.
     */
    fun updateSharePayload() = contentResponse?.let {
        shareProvider.setPayload(
            ArticleShareProvider.Payload(
                title = it.metadata.name,
                url = it.metadata.shareUrl ?: ""
            )
        )
    }
}
