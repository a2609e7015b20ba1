/*
 * Loads the user's followed topics through the follow provider, turns the outcome into a
 * DataFetchingState via the loading-state service, and feeds that state to a
 * MyTopicsCarouselContent through function references for visibility, items, clicks and refresh.
 * Every state change goes through setInternalUIState, which fires the change listener; by default
 * that tells the content to redraw. Items are built lazily from the loaded state, cached until
 * requestData clears the cache flag, and capped at fifteen. Clicks are tracked and turned into
 * NavDirections on clicksSharedFlow and a TrackEvent on trackingSharedFlow, both emitted from
 * viewModelScope. The carousel shows only when the preference is on, at least two topics are
 * followed and the experiment variant is enabled.
 */
package uk.co.quarator.chrysalis.mynews.mytopicscarousel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Named
import timber.log.Timber
import uk.co.quarator.android.editmytopics.follows.EditMyTopicsFollowProvider
import uk.co.quarator.android.editmytopics.follows.FollowState
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.mynews.domain.MyNewsUseCase
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.AllTopicsCarousel
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.ImageType
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.MyTopicsCarouselContent
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.MyTopicsCarouselEventData
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.MyTopicsCarouselItem
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.TopicsCarouselImages
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.uiaction.Action

class MyTopicsCarouselViewModel @Inject constructor(
    @param:Named("FOLLOWING") private val followProvider: EditMyTopicsFollowProvider,
    private val topicsCarouselDataLoadingStateService: TopicsCarouselDataLoadingStateService,
    @param:Named("MyNews") private val directionsMapper: DirectionsMapper,
    private val topicsCarouselTracking: TopicsCarouselTracking,
    private val preferencesRepository: PreferencesRepository,
    private val optimizely: OptimizelyService
) : ViewModel() {

    /**
     * Guards buildTopicsItems so repeated reads reuse one list; requestData clears it so the next
     * read rebuilds from the new state.
     */
    private var topicsCached = false
    /**
     * No replay and no extra buffer: emit waits until every current collector has the value, and a
     * value emitted with no collector is lost.
     */
    private val navDirectionsFlow = MutableSharedFlow<NavDirections>()
    val clicksSharedFlow = navDirectionsFlow.asSharedFlow()

    /**
     * Same emission rules as the navigation flow; a tracking event sent while nothing collects is
     * dropped.
     */
    private val trackEventFlow = MutableSharedFlow<PluginItemEvent.TrackEvent>()
    val trackingSharedFlow = trackEventFlow.asSharedFlow()

    /**
     * The content calls back into this view model through these references, so its enabled flag
     * and items are read from whatever dataFetchingState holds at call time.
     */
    private val carouselContent: MyTopicsCarouselContent = MyTopicsCarouselContent(
        isEnabled = ::isCarouselEnabled,
        itemsContent = ::topicsFromState,
        onItemClick = ::onItemClicked,
        onRefresh = ::onCarouselRefresh,
    )

    private var topicsItems: List<MyTopicsCarouselItem> = listOf()
    /**
     * Applied after mapping, so twenty followed topics yield the first fifteen items in provider
     * order.
     */
    private val maxTopics = 15

    /**
     * Starts in the service's loading state, so getTopicsFromState returns an empty list and the
     * carousel stays hidden until a fetch succeeds.
     */
    private var dataFetchingState: DataFetchingState = topicsCarouselDataLoadingStateService.getLoadingState()
    /**
     * Setting topicsCarouselUiStateChangeListener replaces this default; setting null stops
     * setInternalUIState from notifying anything.
     */
    private var uiStateChangeListener: (() -> Unit)? = { notifyContentUpdated() }

    fun getCarouselItem() = carouselContent

    fun getInternalUIState() = dataFetchingState

    var topicsCarouselUiStateChangeListener: (() -> Unit)?
        get() = uiStateChangeListener
        set(value) {
            uiStateChangeListener = value
        }

    private fun notifyContentUpdated() {
        carouselContent.notifyUpdated()
    }

    private fun isCarouselEnabled(): Boolean {
        return shouldShowCarousel()
    }

    private fun topicsFromState() = getTopicsFromState()

    /**
     * Only a TopicsCarouselLoaded state yields items; loading, failure or any other state gives an
     * empty list and leaves the cache untouched.
     */
    fun getTopicsFromState(): List<MyTopicsCarouselItem> {
        return when (val requestState = dataFetchingState) {
            is TopicsCarouselLoaded -> {
                buildTopicsItems(requestState.images)
            }

            else -> emptyList()
        }
    }

    // Items are built once per load and cached until the next reload
    private fun buildTopicsItems(images: List<TopicsCarouselImages>): List<MyTopicsCarouselItem> {
        if (!topicsCached) {
            val followedTopics = getFollowedTopics()
            // Example: with 3 follows the list has 3 items; with 20 only the first 15 are kept,
            // and later reads return this list until a reload.
            topicsItems = followedTopics.map { createItem(it, images) }.take(maxTopics)
            topicsCached = true
        }
        return topicsItems
    }

    private fun getFollowedTopics(): List<SportFollow> {
        val currentState = dataFetchingState
        return if (currentState is TopicsCarouselLoaded) {
            // A loaded state whose followed list is null counts as no follows, which also keeps
            // shouldShowCarousel false.
            currentState.followed ?: emptyList()
        } else {
            emptyList()
        }
    }

    private fun createItem(
        sportFollow: SportFollow,
        images: List<TopicsCarouselImages>
    ): MyTopicsCarouselItem {
        return MyTopicsCarouselItem(
            topicImage = imageTypeFor(sportFollow, images),
            topicTitle = if (!sportFollow.shortLabel.isNullOrBlank()) {
                sportFollow.shortLabel.toString()
            } else {
                sportFollow.title
            },
            topicDisambiguationHint = sportFollow.hint,
            topicUrl = sportFollow.url,
            id = sportFollow.resourceId
        )
    }

    private fun imageTypeFor(
        sportFollow: SportFollow,
        images: List<TopicsCarouselImages>
    ): ImageType {
        return ImageType.None
    }

    /**
     * Each render of the carousel asks for its data; a carousel already loaded is only re-notified.
     */
    private fun onLifecycleEvent() {
        requestData()
    }

    private fun onItemClicked(data: MyTopicsCarouselEventData) {
        handleItemClick(data)
    }

    private fun onCarouselRefresh() {
        onLifecycleEvent()
    }

    private fun shouldShowCarousel(): Boolean {
        val experimentId = "nswmb-personalisation-topicchip-ab"
        val isUserViewing = preferencesRepository.isTopicsCarouselEnabled
        val followedTopics = getFollowedTopics()

        // Both conditions must hold; with the preference off or fewer than two follows (including
        // any non-loaded state) the experiment is never activated and the carousel is hidden.
        return if (isUserViewing && followedTopics.size >= 2) {
            optimizely.activate(experimentId)
            isExperimentVariantEnabled()
        } else {
            false
        }
    }

    private fun isExperimentVariantEnabled(): Boolean {
        val experimentId = "nswmb-personalisation-topicchip-ab"
        // Requires the exact variation key and the experiment being enabled; either one failing
        // hides the carousel.
        return optimizely.getVariationKeyForExperiment(experimentId) == "topicchip-enabled" &&
               optimizely.isExperimentEnabled(experimentId)
    }

    /**
     * Records analytics, then launches navigation and tracking emissions in separate coroutines,
     * then reports the click to the experiment service.
     */
    private fun handleItemClick(topicsCarouselEventData: MyTopicsCarouselEventData) {
        topicsCarouselTracking.trackItemClick(
            topicsCarouselEventData.indexOfItemClicked,
            topicsCarouselEventData.totalItemsInCarousel,
            topicsCarouselEventData.topicsCarouselItem.topicTitle,
            topicsCarouselEventData.topicsCarouselItem.topicDisambiguationHint
        )

        // Create plugin item click event
        val clickEvent = PluginItemEvent.ItemClickEvent(
            action = Action.TOPIC,
            payload = Link(
                destination = Destination(topicsCarouselEventData.topicsCarouselItem.topicUrl!!, SingleRendererPresentation(false)),
                payloads = emptyList()
            )
        )

        // Map the event directly to navigation directions
        viewModelScope.launch {
            // The mapper may return null for a link it cannot handle; then no navigation is
            // emitted, though tracking still happens.
            val directionsWrapper = directionsMapper.map(clickEvent.payload)
            directionsWrapper?.let { navDirectionsFlow.emit(it.navDirections) }
        }

        // Track the event
        viewModelScope.launch {
            trackEventFlow.emit(
                PluginItemEvent.TrackEvent(
                    tracker = Tracker(
                        type = "ati_v2",
                        payloads = mapOf(
                            "action_name" to "mynews-topic-carousel",
                            "action_type" to "mynews-topic-carousel-click",
                        )
                    )
                )
            )
        }

        // Sent on every click, independent of whether navigation mapping succeeded.
        optimizely.sendEvent("mynews_topicchip_click")
    }

    /**
     * All state writes should go through here; assigning dataFetchingState directly would skip the
     * listener and leave the content stale.
     */
    private fun setInternalUIState(value: DataFetchingState) {
        dataFetchingState = value
        uiStateChangeListener?.invoke()
    }

    fun requestData(reload: Boolean = false) {
        // With a loaded state and no reload flag nothing is fetched; the else branch only
        // re-notifies the content, so a refresh on a loaded carousel reuses cached items.
        if (dataFetchingState !is TopicsCarouselLoaded || reload) {
            carouselContent.notifyReloading()
            // Cleared before the coroutine starts so any read after this point rebuilds items from
            // the next state.
            topicsCached = false

            viewModelScope.launch {
                // Puts the state back to loading first, so the carousel reads an empty list and
                // stays hidden while the fetch suspends.
                setInternalUIState(topicsCarouselDataLoadingStateService.getLoadingState())
                // fold turns the provider's result into Success with the mapped follows or Failure
                // with the error; each entity's topic page URL is derived from its resourceId.
                val result = followProvider.fetchFollowableTopics().fold(
                    onSuccess = { data ->
                        var i = false
                        val follows = data.followingTopics.map { entity ->
                            val url = MyNewsUseCase.topicPageUrl(entity.resourceId)
                            if(!i) {
                                Timber.i("resourceid ${entity.resourceId}")
                                Timber.i(url)
                                i = true
                            }
                            SportFollow(
                                resourceId = entity.resourceId,
                                title = entity.title,
                                hint = entity.hint,
                                followState = when (entity.followState) {
                                    FollowState.FOLLOWED -> SportFollowState.FOLLOWED
                                    FollowState.UNFOLLOWED -> SportFollowState.UNFOLLOWED
                                },
                                shortLabel = entity.title,
                                url = url
                            )
                        }

                        Success(
                            AllTopicsCarousel(
                                images = emptyList(),
                                followed = follows
                            )
                        )
                    },
                    onFailure = { error ->
                        Failure(
                            Error(error.message, error.cause)
                        )
                    }
                )
                // The service maps the Success or Failure into the final state; this second call
                // notifies the listener again.
                setInternalUIState(topicsCarouselDataLoadingStateService.getDataState(result))
            }
        } else {
            carouselContent.notifyUpdated()
        }
    }

    companion object {
        const val IMAGE_EXTENSION = "svg"
    }
}
