/*
 * Holds screen state for one piece of content. It asks FetchContentUseCase for items on an IO
 * thread and delivers loading, fetched, resolved-link, update or error states through response on
 * the main thread. A successful content fetch also caches the ContentResponse that contents and
 * title read, and it feeds side channels for trackers and a share payload. Callers start with
 * getContentResponse or refreshResponse, while checkForUpdates compares a fresh fetch against the
 * cached items without replacing them. All subscriptions are pooled and cleared with the
 * ViewModel.
 */
package uk.co.quarator.rubik.baseui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject
import uk.co.quarator.rubik.baseui.R
import uk.co.quarator.rubik.baseui.mapper.toScreenMetadata
import uk.co.quarator.rubik.baseui.plugin.menu.share.ShareMenuPlugin.Payload
import uk.co.quarator.rubik.baseui.util.OnActiveLiveData
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel.ViewContract.Error
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel.ViewContract.Fetched
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel.ViewContract.Loading
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel.ViewContract.ResolvedLink
import uk.co.quarator.rubik.baseui.viewmodel.ContentViewModel.ViewContract.UpdateAvailable
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.link.Tracker
import uk.co.quarator.rubik.content.usecase.ContentResponse
import uk.co.quarator.rubik.content.usecase.FetchContentUseCase
import uk.co.quarator.rubik.content.usecase.Request
import uk.co.quarator.rubik.content.usecase.ResolverResponse
import uk.co.quarator.rubik.uiaction.MultiArticleData
import uk.co.quarator.rubik.uiaction.Screen

class ContentViewModel @Inject constructor(private val contentUseCase: FetchContentUseCase) : ViewModel() {

    /**
     * refreshResponse reuses whatever getContentResponse last stored here, and checkForUpdates
     * never passes it.
     */
    var requestOptions: Request.Options? = null
    /**
     * refreshResponse sets this to true, and nothing in this class sets it back to false.
     */
    var isViewRefreshing = false
    private val responseData = MutableLiveData<ViewContract>()
    var response: LiveData<ViewContract> = responseData
    private val disposables = CompositeDisposable()
    private val trackersData = OnActiveLiveData<List<Tracker>>()
    val trackers: LiveData<List<Tracker>> = trackersData
    private val sharePayloadData = MutableLiveData<Payload>()
    val sharePayload: LiveData<Payload> = sharePayloadData
    private var contentResponse: ContentResponse? = null
    val contents: List<Content>?
        get() = contentResponse?.items
    val title: String?
        get() = contentResponse?.metadata?.name

    /**
     * Every failure becomes Error carrying a string resource id, and a fetch started by
     * getContentResponse or refreshResponse is always preceded by Loading.
     */
    sealed class ViewContract {
        object Loading : ViewContract()
        object UpdateAvailable : ViewContract()
        data class Error(val messageId: Int) : ViewContract()
        data class Fetched(var contentData: List<Content>) : ViewContract()
        data class ResolvedLink(var url: String) : ViewContract()
    }

    fun getContentResponse(id: String, requestOptions: Request.Options? = null) {
        responseData.value = Loading
        this.requestOptions = requestOptions
        fetchContent(Request(id))
    }

    /**
     * Emits no Loading and leaves the cache alone. UpdateAvailable is sent only when an earlier
     * fetch cached a response and the new item list is not equal to it. Resolver responses are
     * ignored.
     */
    fun checkForUpdates(id: String) {
        disposables.add(contentUseCase.fetchContentItems(Request(id))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it is ContentResponse) {
                    if (contentResponse != null && contentResponse?.items != it.items) {
                        responseData.value = UpdateAvailable
                    }
                }
            }, { handleError(it) }))
    }

    /**
     * IOException maps to the network message, and anything else, including null, maps to the
     * generic one. It sets value directly, so it must run on the main thread.
     */
    fun handleError(error: Throwable?) {
        if (error is IOException) {
            responseData.value = Error(R.string.error_network)
        } else {
            responseData.value = Error(R.string.error_other)
        }
    }

    fun refreshResponse(id: String) {
        responseData.value = Loading
        isViewRefreshing = true
        fetchContent(Request(id))
    }

    override fun onCleared() {
        // Disposes pending fetches so that their callbacks never reach responseData after the
        // ViewModel is gone.
        disposables.clear()
    }

    private fun fetchContent(request: Request) {
        // doOnNext runs on the IO thread before observeOn switches threads. The cache is therefore
        // set before Fetched is delivered, and the side channels must use postValue.
        disposables.add(contentUseCase.fetchContentItems(request, requestOptions).doOnNext {
            if (it is ContentResponse) {
                contentResponse = it
                updateTrackers(it.trackers)
                publishSharePayload(it, request.id)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it is ContentResponse) {
                    responseData.value = Fetched(it.items)
                } else if (it is ResolverResponse) {
                    // A resolver response yields only the destination uri and leaves the cached
                    // content as it was.
                    responseData.value = ResolvedLink(it.resolvedLink.destination.uri)
                }
            }, {
                handleError(it)
            }))
    }

    private fun updateTrackers(value: List<Tracker>) {
        // Equal tracker lists are not posted again, so observers see only real changes.
        if (trackers.value != value) {
            trackersData.postValue(value)
        }
    }

    private fun publishSharePayload(contentResponse: ContentResponse, contentId: String) {
        // The article and share ids come from the request id rather than from the response, and
        // the multi-article data is always empty.
        sharePayloadData.postValue(
            Payload(
                Screen.Article(
                    contentId,
                    contentResponse.trackers.toScreenMetadata(),
                    MultiArticleData.empty()
                ),
                contentId,
                contentResponse.metadata.shareUrl,
                contentResponse.metadata.name
            )
        )
    }
}
