/*
 * Loads the Videos feed and exposes it to the screen as ViewContract states, along with trackers,
 * a share link and navigation events. fetch builds the feed URL and subscribes to the content use
 * case on the io scheduler. It records trackers and the share URL from content responses, then
 * posts Fetched or ResolvedLink on the ui scheduler, sending failures to handleError. onResume
 * passes the time of the last Fetched state to refreshUseCase, which may call refresh to fetch
 * again with the Refreshing state. Item clicks become directions pushed through
 * navDirectionsWrapper, and all subscriptions share one CompositeDisposable that onCleared clears.
 */
package uk.co.quarator.chrysalis.videosscreen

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
import uk.co.quarator.rubik.baseui.util.OnActiveLiveData
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.CurrentTime

class VideosViewModel @Inject constructor(
    private val contentUseCase: FetchRubikContentUseCase,
    private val scheduler: RxJavaScheduler,
    private val feedUrlBuilder: AblFeedUrlBuilder,
    @Named("Videos") private val directionsMapper: DirectionsMapper,
    private val trackingService: TrackingService,
    private val currentTime: CurrentTime,
    private val refreshUseCase: RefreshUseCase
) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val mutableState = MutableLiveData<ViewContract>()
    val state: LiveData<ViewContract> = mutableState
    private val mutableTrackers: OnActiveLiveData<List<Tracker>> = OnActiveLiveData()
    val trackers: LiveData<List<Tracker>> = mutableTrackers
    val navDirectionsWrapper: Subject<DirectionsWrapper> = PublishSubject.create()

    /**
     * Set from the latest content response's metadata; a response without a share URL leaves the
     * previous value in place.
     */
    var shareUrl: String? = null
    var layoutManagerSavedState: Parcelable? = null

    fun fetch(refreshing: Boolean = false) {
        val url = feedUrlBuilder.build(Screen.Videos)

        disposables.add(contentUseCase.fetchContentItems(url)
                .doOnSubscribe { mutableState.postValue(if (refreshing) ViewContract.Refreshing else ViewContract.Loading) }
                .doOnNext { response ->
                    if (response is ContentResponseRubik) {
                        updateTrackers(response.trackers)
                        response.metadata.shareUrl?.let { shareUrl = it }
                    }
                }
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({ response ->
                    mutableState.postValue(when (response) {
                        is ContentResponseRubik -> ViewContract.Fetched(response.items, currentTime.time())
                        else -> ViewContract.ResolvedLink((response as ResolverResponseRubik).resolvedLink.destination.uri)
                    })
                }, ::handleError))
    }

    fun refresh() {
        fetch(refreshing = true)
    }

    /**
     * An IOException maps to the network message; anything else, including null, maps to the
     * generic message.
     */
    fun handleError(error: Throwable?) {
        when (error) {
            is IOException -> mutableState.value = ViewContract.Error(R.string.error_network)
            else -> mutableState.value = ViewContract.Error(R.string.error_other)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun onComponentClick(click: PluginItemEvent.ItemClickEvent) {
        directionsMapper.map(click.payload, click.view)?.let {
            navDirectionsWrapper.onNext(it)
        }
    }

    fun onResume() {
        // Only a Fetched state carries a fetch time, so Loading, Error and ResolvedLink states
        // never trigger a refresh check.
        if (state.value is ViewContract.Fetched) {
            refreshUseCase.checkRefresh((state.value as ViewContract.Fetched).timeLastFetched, ::refresh)
        }
    }

    fun onTrackEvent(event: PluginItemEvent.TrackEvent) {
        // Only trackers of type "ati_v2" are sent; other types are ignored.
        when (event.tracker.type) {
            "ati_v2" -> trackingService.trackUserActionAtiV2(event.tracker.payloads)
        }
    }

    private fun updateTrackers(value: List<Tracker>) {
        // Compares the lists by equality, so an identical tracker list from a refresh does not
        // notify observers again.
        if (trackers.value != value) {
            mutableTrackers.postValue(value)
        }
    }
}
