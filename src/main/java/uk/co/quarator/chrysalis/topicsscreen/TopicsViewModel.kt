/*
 * Drives the topics screen: fetch loads the Topics feed through the content use case and turns
 * each response into a ViewContract on state. State moves from Loading or Refreshing to Fetched,
 * ResolvedLink or Error. Content responses also update the trackers and shareUrl as a side effect.
 * Item clicks are mapped to directions and pushed through a subject. On resume, the time of the
 * last successful fetch lets the refresh use case decide whether to call refresh. All fetch
 * subscriptions live in one CompositeDisposable that is cleared when the ViewModel is.
 */
package uk.co.quarator.chrysalis.topicsscreen

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.abl.rubikdomain.ContentResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.ResolverResponseRubik
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.feed.AblFeedUrlBuilder
import uk.co.quarator.chrysalis.core.feed.Screen
import uk.co.quarator.chrysalis.core.navigation.DirectionsWrapper
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase
import uk.co.quarator.chrysalis.core.track.trackUserActionAtiV2
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.R
import uk.co.quarator.rubik.baseui.util.OnActiveLiveData
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.CurrentTime

class TopicsViewModel @Inject constructor(
    private val contentUseCase: FetchRubikContentUseCase,
    private val scheduler: RxJavaScheduler,
    @param:Named("Topics") private val directionsMapper: DirectionsMapper,
    private val feedUrlBuilder: AblFeedUrlBuilder,
    private val trackingService: TrackingService,
    private val currentTime: CurrentTime,
    private val refreshUseCase: RefreshUseCase
) : ViewModel() {

    /**
     * Every fetch call adds its own subscription here; starting a new fetch does not cancel
     * earlier ones.
     */
    private val disposables = CompositeDisposable()

    private val mutableState = MutableLiveData<ViewContract>()
    val state: LiveData<ViewContract> = mutableState

    private val trackersSource = OnActiveLiveData<List<Tracker>>()
    val trackers: LiveData<List<Tracker>> = trackersSource

    /**
     * A PublishSubject delivers only the directions emitted after an observer subscribes; earlier
     * ones are not replayed.
     */
    private val navDirections: Subject<DirectionsWrapper> = PublishSubject.create()
    val navDirectionsWrapper: Subject<DirectionsWrapper>
        get() = navDirections

    var layoutManagerSavedState: Parcelable? = null
    /**
     * Only ever overwritten with non-null share URLs from content responses, so it keeps the last
     * one seen.
     */
    var shareUrl: String? = null

    /**
     * Posts only when the new list differs from the current value, so observers are not
     * re-notified with an equal list.
     */
    private fun updateTrackers(newValue: List<Tracker>) {
        if (trackers.value != newValue) {
            trackersSource.postValue(newValue)
        }
    }

    fun fetch(refreshing: Boolean = false) {
        disposables.add(
            contentUseCase.fetchContentItems(feedUrlBuilder.build(Screen.Topics))
                .doOnSubscribe {
                    // The refreshing flag picks Refreshing over Loading, letting the view tell a
                    // pull-to-refresh apart from a first load.
                    if (refreshing) {
                        mutableState.postValue(ViewContract.Refreshing)
                    } else {
                        mutableState.postValue(ViewContract.Loading)
                    }
                }
                .doOnNext { response ->
                    if (response is ContentResponseRubik) {
                        // This side effect runs before observeOn, on the io scheduler, which is
                        // why trackers and state use postValue.
                        updateTrackers(response.trackers)
                        response.metadata.shareUrl?.let { shareUrl = it }
                    }
                }
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({ response ->
                    val viewContract = if (response is ContentResponseRubik) {
                        // The current time is stored with the items; onResume later passes it to
                        // the refresh check.
                        ViewContract.Fetched(response.items, currentTime.time())
                    } else {
                        // Any response that is not content is read as a resolver result, and only
                        // its destination URI is passed on.
                        ViewContract.ResolvedLink(
                            (response as ResolverResponseRubik).resolvedLink.destination.uri
                        )
                    }
                    mutableState.postValue(viewContract)
                }, { error -> handleError(error) })
        )
    }

    fun handleError(error: Throwable?) {
        if (error is IOException) {
            // Sets the value directly rather than posting it, so this must run on the main thread,
            // as the fetch error path does after observeOn; a null or non-IO error falls to the
            // generic message.
            mutableState.value = ViewContract.Error(R.string.error_network)
        } else {
            mutableState.value = ViewContract.Error(R.string.error_other)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending fetches stops their callbacks from posting state after the ViewModel
        // is gone.
        disposables.clear()
    }

    fun onComponentClick(click: PluginItemEvent.ItemClickEvent) {
        // The mapper may return null, in which case the click emits nothing.
        directionsMapper.map(click.payload, click.view)?.let { directionsWrapper ->
            navDirections.onNext(directionsWrapper)
        }
    }

    /**
     * Only a Fetched state carries a fetch time, so while loading or after an error this does
     * nothing.
     */
    fun onResume() {
        (mutableState.value as? ViewContract.Fetched)?.timeLastFetched?.let { time ->
            refreshUseCase.checkRefresh(time, ::refresh)
        }
    }

    fun onTrackEvent(event: PluginItemEvent.TrackEvent) {
        // Only trackers of type ati_v2 are forwarded; every other type is ignored.
        if (event.tracker.type == "ati_v2") {
            trackingService.trackUserActionAtiV2(event.tracker.payloads)
        }
    }

    fun refresh() {
        // Passing true makes the fetch post Refreshing instead of Loading.
        fetch(true)
    }
}
