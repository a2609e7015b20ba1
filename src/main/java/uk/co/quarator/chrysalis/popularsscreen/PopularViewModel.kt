/*
 * Loads the popular feed and exposes it as observable screen state. fetch builds the feed URL,
 * runs the request on the io scheduler and delivers results on the ui scheduler. On subscribe it
 * posts Loading or Refreshing, and later Fetched with the items and the fetch time. Along the way
 * each ContentResponseRubik also updates the trackers and shareUrl. Failures become an Error
 * holding a string resource. onResume passes the stored fetch time to RefreshUseCase, which may
 * call refresh. Item clicks are mapped to directions and emitted on navDirectionsWrapper.
 */
package uk.co.quarator.chrysalis.popularsscreen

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
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.feed.AblFeedUrlBuilder
import uk.co.quarator.chrysalis.core.feed.Screen
import uk.co.quarator.chrysalis.core.navigation.DirectionsWrapper
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase
import uk.co.quarator.chrysalis.core.track.trackUserActionAtiV2
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.chrysalis.popularsscreen.ViewContract.Error
import uk.co.quarator.chrysalis.popularsscreen.ViewContract.Fetched
import uk.co.quarator.chrysalis.popularsscreen.ViewContract.Loading
import uk.co.quarator.chrysalis.popularsscreen.ViewContract.Refreshing
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.util.OnActiveLiveData
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.CurrentTime

class PopularViewModel @Inject constructor(
  private val contentUseCase: FetchRubikContentUseCase,
  private val scheduler: RxJavaScheduler,
  @Named("Popular") private val directionsMapper: DirectionsMapper,
  private val feedUrlBuilder: AblFeedUrlBuilder,
  private val trackingService: TrackingService,
  private val currentTime: CurrentTime,
  private val refreshUseCase: RefreshUseCase
) : ViewModel() {

  /**
   * Holds every fetch subscription so onCleared can dispose them together.
   */
  private val disposables = CompositeDisposable()
  private val mutableState = MutableLiveData<ViewContract>()
  val state: LiveData<ViewContract> = mutableState
  private val mutableTrackers = OnActiveLiveData<List<Tracker>>()
  /**
   * The same object as mutableTrackers, cast so observers only get the read-only LiveData type.
   */
  val trackers = mutableTrackers as LiveData<List<Tracker>>
  /**
   * As a PublishSubject it emits only to observers subscribed at that moment, so directions
   * produced while nothing is subscribed are dropped.
   */
  val navDirectionsWrapper: Subject<DirectionsWrapper> = PublishSubject.create()
  var layoutManagerSavedState: Parcelable? = null
  /**
   * Stays null until a response carries a share URL. A later response without one leaves the
   * previous value in place.
   */
  var shareUrl: String? = null
  /**
   * Initiates the API call to fetch the feed
   */
  fun fetch(refreshing: Boolean = false) {
    val url = feedUrlBuilder.build(Screen.Popular)
    disposables.add(
      contentUseCase.fetchContentItems(url)
        .doOnSubscribe { mutableState.postValue(if (refreshing) Refreshing else Loading) }
        .doOnNext { response ->
          if (response is ContentResponseRubik) {
            // doOnNext sits before observeOn, so this runs on the io thread. That is why
            // updateTrackers uses postValue rather than setting the value.
            updateTrackers(response.trackers)
            response.metadata.shareUrl?.let { content ->
              shareUrl = content
            }
          }
        }
        .subscribeOn(scheduler.io())
        .observeOn(scheduler.ui())
        .subscribe(
          { response ->
            if (response is ContentResponseRubik) {
              // Responses that are not ContentResponseRubik post nothing, so the state stays
              // Loading or Refreshing. The timestamp recorded here is what onResume later checks.
              mutableState.postValue(Fetched(response.items, currentTime.time()))
            }
          },
          ::handleError
        ))
  }

  fun handleError(error: Throwable?) {
    // Only IOException maps to the network message; any other error, including null, gets the
    // generic message.
    when (error) {
      is IOException -> mutableState.value = Error(R.string.error_network)
      else -> mutableState.value = Error(R.string.error_other)
    }
  }

  override fun onCleared() {
    super.onCleared()
    // clear disposes in-flight fetches so their callbacks no longer post state after the view
    // model is gone.
    disposables.clear()
  }

  /**
   * Gets a wrapped directions object based on a clicked content item's value.
   * If the returned value is not null, then the directions will be submitted to the view model's
   * navDirectionsWrapper observable.
   * @param click The itemEvent that propagated from the clicked view
   * @see PluginItemEvent.ItemClickEvent
   */
  fun onComponentClick(click: PluginItemEvent.ItemClickEvent) {
    // When the mapper returns null for the click, nothing is emitted and no navigation happens.
    directionsMapper.map(click.payload, click.view)?.let(navDirectionsWrapper::onNext)
  }

  fun onResume() {
    // Only a Fetched state has a timestamp to check. Loading, Refreshing and Error states skip the
    // refresh check entirely.
    when (val state = mutableState.value) {
      is Fetched -> refreshUseCase.checkRefresh(state.timeLastFetched, ::refresh)
      else -> Unit
    }
  }

  fun onTrackEvent(event: PluginItemEvent.TrackEvent) {
    // Trackers of any type other than "ati_v2" are ignored.
    when (event.tracker.type) {
      "ati_v2" -> trackingService.trackUserActionAtiV2(event.tracker.payloads)
    }
  }

  /**
   * Passing true makes fetch post Refreshing instead of Loading when it subscribes.
   */
  fun refresh() = fetch(true)
  private fun updateTrackers(newTrackers: List<Tracker>) {
    // List equality skips posting when the incoming trackers equal the current ones, so observers
    // are not notified of unchanged data.
    if (trackers.value != newTrackers) mutableTrackers.postValue(newTrackers)
  }
}
