/*
 * Loads a gallery article through the fetch use case and publishes Loading, Fetched or Error
 * states through response. The load runs on the IO scheduler and posts the mapped items on the
 * main thread. Along the way it records the raw response and the position of the image the user
 * opened.
 */
package uk.co.quarator.rubik.articleui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import uk.co.quarator.cubit.adapter.Diffable
import uk.co.quarator.rubik.baseui.mapper.ContentItemDataMapper
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.usecase.ContentResponse
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.content.usecase.Request

/**
 * Gallery View Model handles fetching the ContentResponse object for
 * the Gallery article id.
 * The view model exposes a mutable view contract holding the mapped
 * content items.
 */
class GalleryViewModel @Inject constructor(
    private val contentUseCase: FetchContentUseCase,
    private val contentListMapper: ContentItemDataMapper
) : ViewModel() {

    val response: MutableLiveData<ViewContract> = MutableLiveData()

    /**
     * Stays null until a fetch's first map step runs; getTotalImages reads it.
     */
    private var articleGalleryResponse: ContentResponse? = null

    var activeImageIndex: Int = 0

    private val disposables = CompositeDisposable()

    sealed class ViewContract {
        data class Fetched(val articleData: List<Diffable>) : ViewContract()
        object Loading : ViewContract()
        data class Error(val message: String?) : ViewContract()
    }

    private fun fetchGallery(articleUrl: String, uri: String) {
        disposables.add(contentUseCase
            .fetchContentItems(Request(articleUrl), Request.Options(uri, true))
            .map { response ->
                this.articleGalleryResponse = response
                // Yields -1 when no Image link matches the uri. For example, with items [Headline,
                // Image(a), Image(b)] and uri b, the index is 2.
                activeImageIndex = response.items.indexOfFirst { (it as? Image)?.link?.destination?.uri == uri }
                return@map response.items
            }
            .map { contentListMapper.map(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The result arrives on the main thread, so setting value directly is allowed.
                response.value = ViewContract.Fetched(it)
            }, {
                response.value = ViewContract.Error(it.message)
            }))
    }

    fun getGalleryResponse(articleId: String, indexId: String) {
        // Once Fetched, later calls reuse the result. Any other state, including Loading or Error,
        // starts a new fetch.
        if (response.value !is ViewContract.Fetched) {
            response.value = ViewContract.Loading
            fetchGallery(articleId, indexId)
        }
    }

    /**
     * Returns null until a response has been received.
     */
    fun getTotalImages(): Int? {
        return articleGalleryResponse?.items?.size
    }

    override fun onCleared() {
        // Disposing pending work stops late results from writing to response after the ViewModel
        // is gone.
        disposables.clear()
    }
}
