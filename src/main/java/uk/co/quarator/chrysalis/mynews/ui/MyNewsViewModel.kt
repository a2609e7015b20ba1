/*
 * Loads the My News feed and exposes it as view state, trackers and navigation clicks. fetch runs
 * the use case on the io scheduler, records each response's trackers, then on the ui scheduler
 * prepends the topics carousel item and posts Loading, Fetched or an Error. Clicks and tracking
 * events from the carousel's shared flows are merged with this screen's own through clicks and
 * onTrackEvent. onResume decides between a full fetch and a carousel-only refresh using
 * refreshOnNextResume, which starts true and is re-armed by prepareForRefreshOnNextResume.
 */
package uk.co.quarator.chrysalis.mynews.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.abl.rubikdomain.ContentResponseRubik
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.track.trackUserActionAtiV2
import uk.co.quarator.chrysalis.core.util.OpenForTesting
import uk.co.quarator.chrysalis.mynews.domain.MyNewsUseCase
import uk.co.quarator.chrysalis.mynews.model.ViewContract
import uk.co.quarator.chrysalis.mynews.mytopicscarousel.MyTopicsCarouselViewModel
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.util.OnActiveLiveData
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

@OpenForTesting
class MyNewsViewModel @Inject constructor(
    private val myNewsUseCase: MyNewsUseCase,
    private val scheduler: RxJavaScheduler,
    @Named("MyNews") private val directionsMapper: DirectionsMapper,
    private val trackingService: TrackingService,
    private val myTopicsCarouselViewModel: MyTopicsCarouselViewModel,
) : ViewModel() {

    private var response: ContentResponseRubik? = null
    private val disposables = CompositeDisposable()
    private val mutableState = MutableLiveData<ViewContract>()
    val state: LiveData<ViewContract> = mutableState
    private val mutableTrackers = OnActiveLiveData<List<Tracker>>()
    val trackers: LiveData<List<Tracker>> = mutableTrackers

    /**
     * A PublishSubject replays nothing, so subscribers only see directions emitted after they
     * subscribe.
     */
    val clicks: Subject<NavDirections> = PublishSubject.create()

    var refreshOnNextResume = true

    init {
        // Observe forwarded clicks from myTopicsCarouselViewModel
        viewModelScope.launch {
            myTopicsCarouselViewModel.clicksSharedFlow.collect { directions ->
                clicks.onNext(directions)
            }
        }

        // Observe tracking events from myTopicsCarouselViewModel
        viewModelScope.launch {
            myTopicsCarouselViewModel.trackingSharedFlow.collect { trackEvent ->
                onTrackEvent(trackEvent)
            }
        }
    }

    private fun updateTrackers(trackers: List<Tracker>) {
        // Compares by equality, so a new list with the same trackers does not notify observers
        // again.
        if (this.trackers.value != trackers) {
            this.mutableTrackers.postValue(trackers)
        }
    }

    fun fetch() {
        // Set synchronously so observers see Loading at once, before the subscription starts on
        // the io scheduler.
        mutableState.value = ViewContract.Loading
        myNewsUseCase.fetchMyNews()
            .doOnSubscribe {
                mutableState.postValue(ViewContract.Loading)
            }
            .doOnNext {
                // doOnNext runs before observeOn, so the response and trackers are updated off the
                // main thread, which is why postValue is used.
                response = it
                updateTrackers(it.trackers)
            }
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribe(
                {
                    // The carousel item always comes first: a response with 3 items yields a
                    // 4-item Fetched list.
                    val allItems = listOf(myTopicsCarouselViewModel.getCarouselItem()) + it.items
                    mutableState.postValue(ViewContract.Fetched(allItems))
                },
                { throwable ->
                    this.handleError(throwable)
                }
            ).let(disposables::add)
    }

    fun handleError(error: Throwable?) {
        // Any other throwable, including null, is treated as a server-side error; value is set
        // directly, so this must be called on the main thread, as the ui-scheduler error callback
        // is.
        if (error is IOException) {
            mutableState.value = ViewContract.Error.NetworkError
        } else {
            mutableState.value = ViewContract.Error.ServerSideError
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any in-flight fetch so it cannot post state after the ViewModel is cleared.
        disposables.clear()
    }

    fun onComponentClick(click: PluginItemEvent.ItemClickEvent) {
        // A payload the mapper cannot map yields null and emits no click.
        directionsMapper.map(click.payload, click.view)?.let { directions ->
            clicks.onNext(directions.navDirections)
        }
    }

    fun onResume() {
        // The first resume does a full fetch and clears the flag; later resumes only ask the
        // carousel to reload.
        if (refreshOnNextResume) {
            fetch()
            refreshOnNextResume = false
        } else {
            myTopicsCarouselViewModel.requestData(true)
        }
    }

    fun onTrackEvent(event: PluginItemEvent.TrackEvent) {
        // Trackers of any other type are ignored.
        if (event.tracker.type == "ati_v2") {
            trackingService.trackUserActionAtiV2(event.tracker.payloads)
        }
    }

    fun prepareForRefreshOnNextResume() {
        refreshOnNextResume = true
        // Shows Loading immediately so the old list is hidden until the next onResume fetches.
        mutableState.value = ViewContract.Loading
    }
}
