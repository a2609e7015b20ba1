/*
 * Loads content items for an id through the use case and exposes progress as LiveData of
 * ViewContract states: Loading on subscription, Fetched with the response items, or Error with a
 * string resource. fetch stores the id so refresh can repeat it. All subscriptions sit in one
 * CompositeDisposable that is cleared in onCleared.
 */
package uk.co.quarator.chrysalis.gallery.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.IOException
import javax.inject.Inject
import uk.co.quarator.chrysalis.abl.rubikdomain.ContentResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.RubikBaseResponse
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.gallery.R
import uk.co.quarator.chrysalis.gallery.model.ViewContract

class GalleryViewModel @Inject constructor(
    private val contentUseCase: FetchRubikContentUseCase,
    private val scheduler: RxJavaScheduler
) : ViewModel() {

    private val mutableState = MutableLiveData<ViewContract>()
    val state: LiveData<ViewContract>
        get() = mutableState

    private val disposables = CompositeDisposable()
    /**
     * Last id given to fetch. It stays null until the first fetch, so refresh does nothing before
     * then.
     */
    private var currentId: String? = null

    fun fetch(id: String) {
        currentId = id
        // doOnSubscribe sits above subscribeOn, so showLoading runs on the io scheduler's thread;
        // that is why it uses postValue. The results and errors arrive on the ui scheduler.
        disposables.add(
            contentUseCase.fetchContentItems(id)
                .doOnSubscribe(::showLoading)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(::postFetched, ::handleError)
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription added by fetch, so no result is delivered after the
        // ViewModel is gone.
        disposables.clear()
    }

    fun refresh() = currentId?.let(::fetch)

    private fun showLoading(ignored: Disposable) {
        mutableState.postValue(ViewContract.Loading)
    }

    private fun postFetched(response: RubikBaseResponse) {
        mutableState.postValue(ViewContract.Fetched((response as ContentResponseRubik).items))
    }

    private fun handleError(error: Throwable) {
        // An IOException maps to the network error text and any other Throwable to the generic
        // one. This runs on the ui scheduler, so value is set directly.
        when (error) {
            is IOException -> mutableState.value = ViewContract.Error(R.string.error_network)
            else -> mutableState.value = ViewContract.Error(R.string.error_other)
        }
    }
}
