/*
 * Turns a FetchVideoContent action into a feed fetch that runs on the io scheduler. The fetched
 * stories are mapped to items, and the view model emits Loading, then either FetchedVideoData or
 * Error, as LiveData events delivered on the ui scheduler.
 */
package uk.co.quarator.chrysalis.verticalvideo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.verticalvideo.domain.VerticalVideoInteractor
import uk.co.quarator.chrysalis.verticalvideo.ui.model.UIAction
import uk.co.quarator.chrysalis.verticalvideo.ui.model.UIEvent
import uk.co.quarator.chrysalis.verticalvideo.ui.model.VerticalVideoItem
import uk.co.quarator.rubik.content.VideoPortraitStory

class VerticalVideoViewModel @Inject internal constructor(
    private val useCase: VerticalVideoInteractor,
    private val scheduler: RxJavaScheduler
) : ViewModel() {

    /**
     * This is set through value, which LiveData allows only on the main thread. It is set from
     * postAction and from the subscribe callbacks that run on scheduler.ui().
     */
    private val mutableEvent = MutableLiveData<UIEvent>()
    private val disposables = CompositeDisposable()

    /**
     * Observers see mutableEvent through this read-only type and cannot emit events themselves.
     */
    var event: LiveData<UIEvent> = mutableEvent

    fun postAction(action: UIAction) {
        when (action) {
            is UIAction.FetchVideoContent -> {
                // Loading is set synchronously before the fetch is subscribed, so it reaches
                // observers ahead of the data or error.
                mutableEvent.value = UIEvent.Loading
                loadFeed(action.feedUrl, action.widthPixels)
            }
        }
    }

    override fun onCleared() {
        // Disposing the live fetch here stops any callback from setting an event after the view
        // model is cleared.
        disposables.clear()
    }

    private fun loadFeed(
        feedUrl: String,
        widthPixels: Int
    ) {
        // Both the fetch and the mapping to items run on io, and only the final list or error is
        // handed to ui.
        val observable = useCase.fetch(feedUrl)
            .map { toViewModels(widthPixels, it) }
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())

        // Each FetchVideoContent replaces the earlier subscription, so an earlier fetch cannot
        // post its result after a newer one.
        disposables.clear()
        disposables.add(
            observable.subscribe(
                { items ->
                    postFetchedData(items)
                },
                { t ->
                    postError(t)
                })
        )
    }

    private fun toViewModels(width: Int, items: List<VideoPortraitStory>): List<VerticalVideoItem> =
        items.map { it.toViewModel(width) }

    private fun postFetchedData(data: List<VerticalVideoItem>) {
        mutableEvent.value = UIEvent.FetchedVideoData(data)
    }

    private fun postError(error: Throwable) {
        Timber.e(error, "fetchVideoContent usecase error")
        mutableEvent.value = UIEvent.Error(error)
    }
}
