/*
 * Loads an article's gallery items and publishes the load state to observers through LiveData.
 * getGalleryResponse sets Loading and starts fetchArticleGallery unless a Fetched result is
 * already held, so repeated calls reuse that result. The fetch runs on the io scheduler. As side
 * effects it stores the raw response and the index of the chosen image. It then maps the items to
 * Diffable and posts Fetched or Error on the main thread. Subscriptions are cleared in onCleared.
 */
package bbc.mobile.news.v3.articleui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.quarator.rubik.baseui.mapper.ContentItemDataMapper
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.usecase.ContentResponse
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.content.usecase.Request
import uk.co.quarator.rubik.plugin.util.Diffable

class GalleryViewModel @Inject constructor(
    private val fetchContentUseCase: FetchContentUseCase,
    private val contentItemDataMapper: ContentItemDataMapper
) : ViewModel() {

    val response = MutableLiveData<ViewContract>()
    private val disposables = CompositeDisposable()

    private var contentResponse: ContentResponse? = null
    /**
     * Stays 0 until a fetch returns. It then becomes -1 if no Image link matches indexId, because
     * indexOfFirst returns -1 when nothing matches.
     */
    var activeImageIndex: Int = 0

    sealed class ViewContract {
        data class Fetched(val articleData: List<Diffable>) : ViewContract()
        object Loading : ViewContract()
        data class Error(val message: String?) : ViewContract()
    }

    private fun fetchArticleGallery(articleId: String, indexId: String) {
        val observable = fetchContentUseCase
            .fetchContentItems(Request(articleId), Request.Options(indexId, true))
            .doOnNext { response ->
                when (response) {
                    is ContentResponse -> {
                        contentResponse = response
                        // For example, if the second item is the Image whose link destination uri
                        // equals indexId, the index is 1. Non-Image items never match because the
                        // safe cast yields null.
                        activeImageIndex = (response.items).indexOfFirst {
                            ((it as? Image)?.link?.destination?.uri) == indexId
                        }
                    }
                }
            }
            .map { contentItemDataMapper.map((it as ContentResponse).items) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        disposables.add(observable.subscribe(
            { response.value = ViewContract.Fetched(it) },
            { response.value = ViewContract.Error(it.message) }
        ))
    }

    fun getGalleryResponse(articleId: String, indexId: String) {
        // Only a held Fetched result skips the fetch. Null before the first call and Error both
        // lead to a new request.
        if (response.value !is ViewContract.Fetched) {
            response.value = ViewContract.Loading
            fetchArticleGallery(articleId, indexId)
        }
    }

    /**
     * Null until a ContentResponse has arrived, so callers must handle a missing count.
     */
    fun getTotalImages(): Int? =
        contentResponse?.items?.count()

    override fun onCleared() {
        disposables.clear()
    }
}
