package bbc.mobile.news.videowall.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import bbc.mobile.news.videowall.VideoWallItem
import bbc.mobile.news.videowall.model.VideoWallModelMapper
import bbc.mobile.news.videowallinteractor.usecase.VideoWallUseCase

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

/**
 * A simple wrapping around a [VideoWallUseCase].
 * It holds the subscriptions to the [VideoWallUseCase].
 *
 * @property videoWallUseCase    the use case to base the view model around
 *
 */
class VideoWallViewModel @Inject constructor(
  private val videoWallUseCase: VideoWallUseCase, private val videoWallModelMapper: VideoWallModelMapper
) : ViewModel() {

  var position: Int = 0
  lateinit var itemId: String
  private val disposables = CompositeDisposable()
  private val mutableItems: MutableLiveData<List<VideoWallItem>> = MutableLiveData()

  /**
   * The current items that this [VideoWallViewModel] holds. This is using [LiveData], so should
   * be observed to see the content of a value apart from errors.
   */
  val items: LiveData<List<VideoWallItem>> = mutableItems

  override fun onCleared() {
    disposables.dispose()
    super.onCleared()
  }

  /**
   * Requests items from the [VideoWallUseCase]. Items will be emitted to [items]; errors are
   * only logged.
   */
  fun requestItems() {
    // bind must be called first or reading itemId throws. Each call adds another subscription;
    // earlier ones are not cancelled and run until onCleared.
    disposables.add(
      videoWallUseCase.fetch(itemId).map { videoWallModelMapper.map(it) }.subscribe(
        { onSuccess(it) },
        { onError(it) }
      )
    )

  }

  internal fun onError(e: Throwable) {
    // Errors leave items at its last value.
    Timber.e("Oh noes. " + e.localizedMessage)
  }

  internal fun onSuccess(list: List<VideoWallItem>) {
    // postValue lets the use case emit on any thread; if several values arrive before the main
    // thread runs, only the last is delivered.
    mutableItems.postValue(list)
  }

  fun bind(itemId: String) {
    this.itemId = itemId
  }

}
