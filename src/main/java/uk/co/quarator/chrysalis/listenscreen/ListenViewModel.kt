/*
 * Loads the listen feed and turns the result into screen states, navigation events and tracking
 * calls. fetch builds the feed URL, subscribes to the content use case on the io scheduler, posts
 * Loading or Refreshing on subscribe, applies trackers and share URL from each content response,
 * and posts Fetched or ResolvedLink on the ui scheduler. Failures become Error states with a
 * message resource. Item clicks are mapped to directions and pushed on a subject; tracking events
 * go to the tracking service.
 */
package uk.co.quarator.chrysalis.listenscreen

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.abl.rubikdomain.ContentResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.ResolverResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.RubikBaseResponse
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.feed.AblFeedUrlBuilder
import uk.co.quarator.chrysalis.core.feed.Screen
import uk.co.quarator.chrysalis.core.navigation.DirectionsWrapper
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.track.trackUserActionAtiV2
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.util.OnActiveLiveData
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

class ListenViewModel @Inject constructor(
    private val contentUseCase: FetchRubikContentUseCase,
    private val scheduler: RxJavaScheduler,
    private val feedUrlBuilder: AblFeedUrlBuilder,
    @Named("Listen") private val directionsMapper: DirectionsMapper,
    private val trackingService: TrackingService
) : ViewModel() {

  private val disposables = CompositeDisposable()
  private val stateLiveData = MutableLiveData<ViewContract>()
  val state: LiveData<ViewContract> = stateLiveData
  private val trackersLiveData = OnActiveLiveData<List<Tracker>>()
  val trackers: LiveData<List<Tracker>> = trackersLiveData
  /**
   * A PublishSubject does not replay, so directions emitted while nothing is subscribed are lost.
   */
  val navDirectionsWrapper: Subject<DirectionsWrapper> = PublishSubject.create()
  var layoutManagerSavedState: Parcelable? = null
  var shareUrl: String? = null

  override fun onCleared() {
    super.onCleared()
    // Disposing the fetch subscriptions here stops their callbacks from updating state after the
    // view model is finished.
    disposables.clear()
  }

  fun fetch(isRefresh: Boolean = false) {
    val url = feedUrlBuilder.build(Screen.Listen)

    // Both hooks sit upstream of observeOn, so they run off the main thread, which is why the
    // helpers they call use postValue.
    val itemsSingle = contentUseCase.fetchContentItems(url).doOnSubscribe {
      postLoadingState(isRefresh, it)
    }.doOnNext {
      applyResponseMetadata(it)
    }
        .subscribeOn(scheduler.io())
        .observeOn(scheduler.ui())

    // Each call adds its own subscription; an earlier fetch keeps running alongside a refresh.
    disposables.add(
        itemsSingle.subscribe(
            { postResponseState(it) },
            { handleError(it) }
        )
    )
  }

  private fun postLoadingState(
      isRefresh: Boolean,
      it: Disposable
  ) {
    stateLiveData.postValue(
        if (isRefresh) ViewContract.Refreshing else ViewContract.Loading
    )
  }

  private fun applyResponseMetadata(it: RubikBaseResponse) {
    // Only content responses carry trackers and metadata; a null share URL leaves the previous
    // shareUrl in place.
    if (it is ContentResponseRubik) {
      val content = it
      postTrackers(content.trackers)
      content.metadata.shareUrl?.let {
        shareUrl = it
      }
    }
  }

  private fun postResponseState(it: RubikBaseResponse) {
    // Any response that is not content is treated as a resolver response, and only its destination
    // URI reaches the view.
    val data = if (it is ContentResponseRubik) {
      ViewContract.Fetched(it.items)
    } else {
      val resolverResponse = it as ResolverResponseRubik
      ViewContract.ResolvedLink(resolverResponse.resolvedLink.destination.uri)
    }

    stateLiveData.postValue(data)
  }

  private fun postTrackers(trackers: List<Tracker>) {
    // Equal lists are not posted again, so observers only hear about changed trackers.
    if (this.trackers.value != trackers) {
      trackersLiveData.postValue(trackers)
    }
  }

  /**
   * This sets value directly, so it needs the main thread; in fetch it runs after observeOn(ui).
   * IOException maps to the network message, anything else, including null, to the generic one.
   */
  fun handleError(e: Throwable?) {
    if (e is IOException) {
      stateLiveData.value = ViewContract.Error(R.string.error_network)
    } else {
      stateLiveData.value = ViewContract.Error(R.string.error_other)
    }
  }

  fun onComponentClick(click: PluginItemEvent.ItemClickEvent) {
    // A null mapping result means the click has no destination, and nothing is emitted.
    directionsMapper.map(click.payload, click.view)?.let {
      navDirectionsWrapper.onNext(it)
    }
  }

  fun onTrackEvent(event: PluginItemEvent.TrackEvent) {
    // Trackers of any other type are ignored.
    if (event.tracker.type == "ati_v2") {
      trackingService.trackUserActionAtiV2(event.tracker.payloads)
    }
  }

  /**
   * Same as fetch, except the first state posted is Refreshing rather than Loading.
   */
  fun refresh() {
    fetch(true)
  }
}
