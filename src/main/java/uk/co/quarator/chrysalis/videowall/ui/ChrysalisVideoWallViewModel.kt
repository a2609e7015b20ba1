/*
 * Turns UI actions passed to postAction into UIEvent values on the events LiveData. FetchData
 * starts a fetch on scheduler.io(), observed on scheduler.ui(), that tracks the page view, maps
 * the response to a list of items and ends in FetchedData or Error. The other actions use three
 * counters (current position, item count and furthest scrolled position) to decide which items are
 * cleared, paused, scrolled to, counted down, played or given a play icon. Subscriptions are
 * collected in one CompositeDisposable that onCleared clears.
 */
package uk.co.quarator.chrysalis.videowall.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.abl.rubikdomain.ContentResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.RubikBaseResponse
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.chrysalis.videowall.model.UIAction
import uk.co.quarator.chrysalis.videowall.model.UIEvent
import uk.co.quarator.chrysalis.videowall.model.toVideoWallList
import uk.co.quarator.chrysalis.videowall.plugin.model.VideoWallViewModel
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoLoadedDelegate
import uk.co.quarator.chrysalis.videowall.plugin.view.VideoProgressDelegate
import uk.co.quarator.rubik.rubiktime.CurrentTime

internal class ChrysalisVideoWallViewModel @Inject constructor(
  private val currentTime: CurrentTime,
  private val fetchRubikContentUseCase: FetchRubikContentUseCase,
  private val scheduler: RxJavaScheduler,
  private val preferences: PreferencesRepository,
  private val progressDelegate: VideoProgressDelegate,
  private val videoLoadedDelegate: VideoLoadedDelegate,
  private val trackingService: TrackingService
) : ViewModel() {

  private var currentPosition = 0
  /**
   * Set only by a successful fetch; FinishedVideo uses it to stop advancing past the last item.
   */
  private var itemCount = 0
  /**
   * Only grows, and autoplay is offered only when scrolling reaches this position or beyond.
   */
  private var furthestScrolledPosition = 0
  private val disposables = CompositeDisposable()

  private val mutableEvents = MutableLiveData<UIEvent>()
  val events: LiveData<UIEvent> = mutableEvents

  private fun fetchItems(url: String) {
    fetchRubikContentUseCase.fetchContentItems(url)
        .subscribeOn(scheduler.io())
        .observeOn(scheduler.ui())
        .doOnNext(::trackPageView)
        .map(::toVideoWallList)
        .doOnSubscribe { mutableEvents.value = UIEvent.LoadingData }
        .subscribe(::onItemsFetched, ::onFetchError)
        .let(disposables::add)
  }

  private fun onFetchError(throwable: Throwable) {
    mutableEvents.value = UIEvent.Error(throwable)
  }

  private fun onItemsFetched(items: List<VideoWallViewModel>) {
    itemCount = items.size
    mutableEvents.value = UIEvent.FetchedData(items)
  }

  override fun onCleared() {
    super.onCleared()
    disposables.clear()
  }

  fun postAction(action: UIAction) {
    when (action) {
      is UIAction.FetchData -> {
        fetchItems(action.url)
        mutableEvents.value = UIEvent.LoadingData
      }

      is UIAction.ClickedVideo -> {
        // ClearUI is emitted even when the clicked item is already current. Only a change of
        // position scrolls, and clears the item being left (its countdown ends unplayed).
        mutableEvents.value = UIEvent.ClearUI(action.position)
        if (currentPosition != action.position) {
          mutableEvents.value = UIEvent.ClearUI(currentPosition)
          currentPosition = action.position
          mutableEvents.value = UIEvent.ScrollTo(action.position)
        }
      }

      is UIAction.CancelledCountdown -> {
        mutableEvents.value = UIEvent.ShowPlayIcon(action.position)
      }

      is UIAction.FinishedVideo -> {
        mutableEvents.value = UIEvent.ShowPlayIcon(currentPosition)
        // currentPosition is left unchanged here. With five items at position 2, the next position
        // is 3 and ScrollTo(3) is sent. At position 4, min(5, 4) = 4 equals the current position,
        // so nothing is scrolled at the end of the list.
        val nextPosition = (currentPosition + 1).coerceAtMost(itemCount - 1)
        if (nextPosition != currentPosition) {
          mutableEvents.value = UIEvent.ScrollTo(nextPosition)
        }
      }

      is UIAction.Scrolled -> {
        // Updated before the check below, so the autoplay test passes only for a position at or
        // beyond every earlier one. With furthest at 3, scrolling to 2 shows the play icon, while
        // scrolling to 4 raises furthest to 4 and allows autoplay.
        furthestScrolledPosition = action.position.coerceAtLeast(furthestScrolledPosition)

        // Scrolling to the item that is already current emits nothing.
        if (currentPosition != action.position) {
          mutableEvents.value = UIEvent.Pause
          mutableEvents.value = UIEvent.ClearUI(currentPosition)
          currentPosition = action.position

          // An item that is already loaded gets no play, countdown or icon event after being
          // cleared.
          if (videoLoadedDelegate.isLoaded(currentPosition)) {
            return
          }

          if (currentPosition >= furthestScrolledPosition && preferences.isAutoPlayEnabled()) {
            // An item whose progress has started goes straight to Play. Any other item shows a
            // countdown first.
            if (progressDelegate.hasStarted(currentPosition)) {
              mutableEvents.value = UIEvent.Play(currentPosition)
            } else {
              mutableEvents.value = UIEvent.ShowCountdown(currentPosition)
            }
          } else {
            mutableEvents.value = UIEvent.ShowPlayIcon(currentPosition)
          }
        }
      }
    }
  }

  private fun trackPageView(response: RubikBaseResponse) {
    trackingService.trackPageView((response as ContentResponseRubik).trackers)
  }

  private fun toVideoWallList(response: RubikBaseResponse) =
    (response as ContentResponseRubik).toVideoWallList(currentTime)
}
