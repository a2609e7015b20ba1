/*
 * Loads one piece of content by id through an Rx chain, turns each response into a ViewContract
 * published as LiveData, and keeps the latest content response, share URL and trackers as side
 * state. When the fetched content holds TopicButton items, it asks FollowsManager for the user's
 * follows on viewModelScope, then marks each button followed or unfollowed, or drops the buttons
 * if that lookup fails. A follow or unfollow tap sets every button to Loading, calls
 * FollowsManager, then settles the buttons to the new state or back to the old one. Each failure
 * goes into a channel that the UI reads as a flow carrying a retry block. Clicks become navigation
 * directions on a subject, and tracking events are passed to TrackingService.
 */
package uk.co.quarator.chrysalis.index.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.abl.rubikdomain.ContentResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.ResolverResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.RubikBaseResponse
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.chrysalis.core.track.trackUserActionAtiV2
import uk.co.quarator.chrysalis.core.util.OpenForTesting
import uk.co.quarator.chrysalis.index.R
import uk.co.quarator.chrysalis.index.model.FollowEventRetryData
import uk.co.quarator.chrysalis.index.model.ViewContract
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.util.OnActiveLiveData
import uk.co.quarator.rubik.content.TopicButton
import uk.co.quarator.rubik.content.TopicButtonState
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.uas.follows.FollowsManager
import uk.co.quarator.uas.follows.UASFollow

@OpenForTesting
class IndexViewModel @Inject constructor(
    private val contentUseCase: FetchRubikContentUseCase,
    private val scheduler: RxJavaScheduler,
    @Named("Index") private val directionsMapper: DirectionsMapper,
    private val trackingService: TrackingService,
    private val followsManager: FollowsManager
) : ViewModel() {

    var shareUrl: String? = null
    /**
     * Set by fetch and read by refresh; it is lateinit, so calling refresh before any fetch
     * throws.
     */
    private lateinit var contentId: String
    /**
     * Holds the latest content response, kept so title can read its metadata name; resolver
     * responses leave it unchanged.
     */
    var response: ContentResponseRubik? = null

    private val disposables = CompositeDisposable()
    private val mutableState = MutableLiveData<ViewContract>()
    private val stateLiveData = mutableState as LiveData<ViewContract>
    /**
     * Rendezvous channel: each send in enqueueFollowEvent suspends its coroutine until the
     * collector of followEventErrorFlow takes the item, so nothing is buffered.
     */
    private val errorChannel = Channel<Result<FollowEventRetryData>>(Channel.RENDEZVOUS)
    /**
     * A flow from consumeAsFlow can be collected only once, and a second collection throws
     * IllegalStateException. The catch turns that into one failure result instead of crashing the
     * collector, while any other exception is rethrown.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val errorFlow: Flow<Result<FollowEventRetryData>> =
        errorChannel.consumeAsFlow()
            .catch { exception ->
                if (exception !is IllegalStateException) {
                    throw exception
                }
                emit(Result.failure(exception))
            }
    /**
     * Written only through updateTrackers.
     */
    private val mutableTrackers = OnActiveLiveData<List<Tracker>>()
    private val trackersLiveData: LiveData<List<Tracker>> = mutableTrackers
    private val clicksSubject: Subject<NavDirections> = PublishSubject.create()

    /**
     * Posts Loading as soon as the chain is subscribed. postValue is used because subscribeOn
     * moves the subscription onto the io scheduler.
     */
    private fun Observable<RubikBaseResponse>.showLoading() =
        doOnSubscribe { mutableState.postValue(ViewContract.Loading) }

    /**
     * Side effects for content responses only. If the new metadata has no share URL, the previous
     * shareUrl is kept.
     */
    private fun Observable<RubikBaseResponse>.applyContentResponse() =
        doOnNext {
            if (it is ContentResponseRubik) {
                response = it
                updateTrackers(it.trackers)
                it.metadata.shareUrl?.let { url ->
                    shareUrl = url
                }
            }
        }

    /**
     * Fetching runs on the io scheduler and mapping on the ui scheduler, so updateState and
     * handleError can set mutableState.value directly. Any response that is not content is treated
     * as a resolver response and mapped to its destination URI.
     */
    private fun Observable<RubikBaseResponse>.toViewContract() =
        subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .map {
                when (it) {
                    is ContentResponseRubik -> {
                        ViewContract.Fetched(it.items, it.swipeableContentsRubik)
                    }
                    else -> ViewContract.ResolvedLink(
                        (it as ResolverResponseRubik).resolvedLink.destination.uri
                    )
                }
            }

    /**
     * Finds the first tracked event whose name matches trackedEvent and sends every payload from
     * its trackers. It returns without tracking when the button has no tracked events or none
     * match.
     */
    private fun trackButtonEvent(topicButton: TopicButton, trackedEvent: String) {
        val trackers = topicButton.trackedEvents
            ?.firstOrNull { it.event == trackedEvent }
            ?.trackers ?: return

        trackers.map { it.payloads }
            .forEach { trackingService.trackUserActionAtiV2(it) }
    }

    /**
     * Posts only when the list differs by equals from the current value, so an unchanged list from
     * a refetch does not notify observers again.
     */
    private fun updateTrackers(trackers: List<Tracker>) {
        if (trackersLiveData.value != trackers) {
            mutableTrackers.postValue(trackers)
        }
    }

    /**
     * Runs only after a follow change succeeds; the Loading state has nothing to track.
     */
    private fun onButtonUpdated(topicButton: TopicButton) {
        when (topicButton.buttonState) {
            TopicButtonState.Loading -> {}

            TopicButtonState.Followed -> {
                trackButtonEvent(
                    topicButton,
                    TOPIC_BUTTON_TRACKED_EVENT_FOLLOW_EVENT_NAME
                )
            }

            TopicButtonState.Unfollowed -> {
                trackButtonEvent(
                    topicButton,
                    TOPIC_BUTTON_TRACKED_EVENT_UNFOLLOW_EVENT_NAME
                )
            }
        }
    }

    /**
     * Only a Fetched state that contains a TopicButton takes the async path, and until
     * fetchFollows returns, the previous state (usually Loading) stays visible. Example: items [A,
     * button "t1", button "t2"] with one follow whose resourceId is "t1" give Followed and
     * Unfollowed buttons; if fetchFollows fails, the result is [A].
     */
    private fun updateState(state: ViewContract) {
        if (state is ViewContract.Fetched &&
            state.contentData?.any { it is TopicButton } == true
        ) {
            viewModelScope.launch {
                val result = followsManager.fetchFollows()
                if (result.isSuccess) {
                    val follows = result.getOrThrow()
                    val followedTopics = follows.map { it.resourceId }
                    val updatedContentItems = state.contentData.map {
                        if (it !is TopicButton) {
                            return@map it
                        }
                        it.copy(
                            buttonState = if (followedTopics.contains(it.topicId)) {
                                TopicButtonState.Followed
                            } else {
                                TopicButtonState.Unfollowed
                            }
                        )
                    }
                    // viewModelScope runs on the main thread, so the value is set directly rather
                    // than posted.
                    mutableState.value =
                        ViewContract.Fetched(updatedContentItems, state.swipeableContentRubiks)
                } else {
                    val updatedContentItems = state.contentData
                        .filter { it !is TopicButton }
                    mutableState.value =
                        ViewContract.Fetched(updatedContentItems, state.swipeableContentRubiks)
                }
            }
        } else {
            mutableState.value = state
        }
    }

    /**
     * Wraps the button with a retry closure that calls retryBlock on the same button. It is
     * launched in its own coroutine because the rendezvous send suspends until someone collects.
     */
    private fun TopicButton.enqueueFollowEvent(retryBlock: (TopicButton) -> Unit) =
        viewModelScope.launch {
            errorChannel.send(
                Result.success(FollowEventRetryData(this@enqueueFollowEvent) {
                    retryBlock.invoke(
                        this@enqueueFollowEvent
                    )
                })
            )
        }

    /**
     * Applies one state to every TopicButton, not only the tapped one. The cast requires the
     * current state to be Fetched; any other state throws ClassCastException.
     */
    private fun setAllButtonStates(topicButtonState: TopicButtonState) {
        val currentState = mutableState.value as ViewContract.Fetched
        val newItems = currentState.contentData.map {
            if (it is TopicButton) {
                it.copy(buttonState = topicButtonState)
            } else {
                it
            }
        }
        mutableState.value = ViewContract.Fetched(newItems, currentState.swipeableContentRubiks)
    }

    /**
     * Putting the buttons into Loading first makes onFollowEvent ignore further taps until the
     * call returns. On failure the buttons go back to Unfollowed and a retry that calls follow
     * again is queued.
     */
    private fun follow(button: TopicButton) {
        setAllButtonStates(TopicButtonState.Loading)
        viewModelScope.launch {
            // Constants are lowercased, so the values sent are "topic" and "followed".
            val follow = UASFollow(
                button.topicId,
                TOPIC_FOLLOW_RESOURCE_TYPE.lowercase(),
                FOLLOWED_FOLLOW_STATE.lowercase(),
                null,
                null
            )
            val result = followsManager.addFollow(follow)
            if (result.isSuccess) {
                val newState = TopicButtonState.Followed
                setAllButtonStates(newState)
                onButtonUpdated(button.copy(buttonState = newState))
            } else {
                setAllButtonStates(TopicButtonState.Unfollowed)
                button.enqueueFollowEvent(::follow)
            }
        }
    }

    /**
     * Mirrors follow: failure restores Followed and queues a retry of unfollow.
     */
    private fun unfollow(button: TopicButton) {
        setAllButtonStates(TopicButtonState.Loading)
        viewModelScope.launch {
            val follow = UASFollow(
                button.topicId,
                TOPIC_FOLLOW_RESOURCE_TYPE.lowercase(),
                UNFOLLOWED_FOLLOW_STATE.lowercase(),
                null,
                null
            )
            val result = followsManager.removeFollow(follow)
            if (result.isSuccess) {
                val newState = TopicButtonState.Unfollowed
                setAllButtonStates(newState)
                onButtonUpdated(button.copy(buttonState = newState))
            } else {
                setAllButtonStates(TopicButtonState.Followed)
                button.enqueueFollowEvent(::unfollow)
            }
        }
    }

    /**
     * Stores the id for refresh and keeps the subscription in disposables, which onCleared clears.
     * Errors from the use case or from the mapping reach handleError.
     */
    fun fetch(id: String) {
        contentId = id
        contentUseCase.fetchContentItems(id)
            .showLoading()
            .applyContentResponse()
            .toViewContract()
            .subscribe(
                ::updateState,
                ::handleError
            ).let {
                disposables.add(it)
            }
    }

    val clicks: Subject<NavDirections> get() = clicksSubject

    val followEventErrorFlow: Flow<Result<FollowEventRetryData>> get() = errorFlow

    val state: LiveData<ViewContract> get() = stateLiveData

    /**
     * Stays null until a content response arrives.
     */
    val title: String? get() = response?.metadata?.name

    val trackers: LiveData<List<Tracker>> get() = trackersLiveData

    /**
     * An IOException shows the network error string; anything else, including null, shows the
     * generic one.
     */
    fun handleError(error: Throwable?) {
        when (error) {
            is IOException -> {
                mutableState.value = ViewContract.Error(R.string.error_network)
            }

            else -> {
                mutableState.value = ViewContract.Error(R.string.error_other)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Passes the swipeable contents of the current Fetched state, or null when another state is
     * shown. When the mapper returns null, nothing is emitted.
     */
    fun onComponentClick(click: PluginItemEvent.ItemClickEvent) {
        val swipeableItems =
            (mutableState.value as? ViewContract.Fetched)?.swipeableContentRubiks
        directionsMapper.map(click.payload, swipeableContentRubiks = swipeableItems)
            ?.also {
                clicksSubject.onNext(it.navDirections)
            }
    }

    fun onContentViewed(trackers: List<Tracker>) {
        trackingService.trackPageView(trackers)
    }

    /**
     * Payloads that are not a TopicButton are ignored. The button's current state picks the
     * action: Followed leads to unfollow, Unfollowed leads to follow, and Loading does nothing.
     */
    fun onFollowEvent(event: PluginItemEvent.FollowEvent) {
        (event.payload as? TopicButton)?.run {
            when (buttonState) {
                TopicButtonState.Loading -> {}
                TopicButtonState.Followed -> {
                    unfollow(this)
                }

                TopicButtonState.Unfollowed -> {
                    follow(this)
                }
            }
        }
    }

    /**
     * Only trackers of type "ati_v2" are sent; all other types are dropped.
     */
    fun onTrackEvent(event: PluginItemEvent.TrackEvent) {
        if (event.tracker.type == "ati_v2") {
            trackingService.trackUserActionAtiV2(event.tracker.payloads)
        }
    }

    /**
     * Refetches the last id, which shows Loading again and rebuilds the button states.
     */
    fun refresh() {
        fetch(contentId)
    }

    /**
     * The follow state and resource type strings are lowercased before use. The two event names
     * are public and matched against a TopicButton's tracked events.
     */
    companion object {
        private const val FOLLOWED_FOLLOW_STATE = "Followed"
        const val TOPIC_BUTTON_TRACKED_EVENT_FOLLOW_EVENT_NAME = "follow"
        const val TOPIC_BUTTON_TRACKED_EVENT_UNFOLLOW_EVENT_NAME = "unfollow"
        private const val TOPIC_FOLLOW_RESOURCE_TYPE = "TOPIC"
        private const val UNFOLLOWED_FOLLOW_STATE = "Unfollowed"
    }
}
