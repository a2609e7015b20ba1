/*
 * Turns a stored link string and its source into a navigation target, which it publishes as a
 * ResolveLinkState for the UI to observe. The caller must call init first and then resolveLink.
 * Resolution runs on the io scheduler. The outcome goes through handleSuccess, which maps the link
 * with DirectionsMapper, or through handleError, which picks an error or a web fallback depending
 * on the source and the URI.
 */
package uk.co.quarator.deeplink.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.chrysalis.core.remoteresolver.domain.LinkSource
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkUseCase
import uk.co.quarator.chrysalis.navigation.mapper.DirectionsMapper
import uk.co.quarator.rubik.content.link.Link

class DeepLinkViewModel @Inject constructor(
    private val resolveLinkUseCase: ResolveLinkUseCase,
    private val directionsMapper: DirectionsMapper,
    private val rxProvider: RxJavaScheduler
) : ViewModel() {

    /**
     * Success carries the directions to follow. Error splits into a generic failure and
     * unavailable content.
     */
    sealed class ResolveLinkState {
        data class Success(val directions: NavDirections) : ResolveLinkState()
        sealed class Error : ResolveLinkState() {
            object Unknown : Error()
            object ContentNotAvailable : Error()
        }
    }

    private val disposables = CompositeDisposable()
    /**
     * This is lateinit, so calling resolveLink before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uri: String
    lateinit var source: LinkSource
        private set
    private val mutableResolveState: MutableLiveData<ResolveLinkState> = MutableLiveData()
    /**
     * Observers get a read-only view; only this class posts new states.
     */
    val resolveState: LiveData<ResolveLinkState> = mutableResolveState

    internal fun handleSuccess(link: Link) {
        // If the mapper returns null, no destination is known and the state becomes Error.Unknown.
        // postValue is used because this callback runs on the io scheduler, not the main thread.
        mutableResolveState.postValue(directionsMapper.map(link)?.let { ResolveLinkState.Success(it.navDirections) }
                ?: ResolveLinkState.Error.Unknown)
    }

    // Push links that fail to resolve report unavailable content; other http links fall back to the web view
    private fun handleError(throwable: Throwable, source: LinkSource, uri: String) {
        Timber.e(throwable)
        when (source) {
            is LinkSource.PushNotification -> mutableResolveState.postValue(ResolveLinkState.Error.ContentNotAvailable)
            else -> {
                if (uri.startsWith("http")) {
                    mutableResolveState.postValue(
                        ResolveLinkState.Success(
                            DeepLinkFragmentDirections.actionDeeplinkFragmentToWeb(uri, false)
                        )
                    )
                } else {
                    mutableResolveState.postValue(ResolveLinkState.Error.Unknown)
                }
            }
        }
    }

    fun init(uri: String, source: LinkSource) {
        this.uri = uri
        this.source = source
    }

    override fun onCleared() {
        // Clearing the disposables drops the pending resolution, so it cannot post after the
        // ViewModel is gone.
        disposables.clear()
    }

    fun resolveLink() {
        // An empty URI skips the use case and goes straight to the discovery action with no
        // arguments.
        if (uri.isNotEmpty()) {
            disposables.add(
                resolveLinkUseCase.execute(ResolveLinkParams(uri, source))
                    .subscribeOn(rxProvider.io())
                    .subscribe(::handleSuccess) { handleError(it, source, uri) }
            )
        } else {
            mutableResolveState.postValue(
                ResolveLinkState.Success(
                    DeepLinkFragmentDirections.actionDeeplinkFragmentToDiscoveryActivity()
                )
            )
        }
    }
}
