/*
 * Backs a native article screen. getDataFromService gets the article's state from the pager
 * service, stores its ids, mirrors its state stream into state and posts its trackers. Component
 * clicks go to the Optimizely service and to the clicks subject, while track events and page views
 * go to the tracking service. considerRefreshingArticle, which onResume calls, acts only when the
 * latest state is FetchedRubik. getDataFromService must run before refresh,
 * handlePresentationError or trackSearchAuditStep5, because those read lateinit fields it sets.
 */
package uk.co.quarator.chrysalis.article.ui.nativearticle

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import kotlinx.coroutines.launch
import uk.co.quarator.analytics.core.TrackingService
import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService
import uk.co.quarator.chrysalis.core.remoteconfig.usecase.RefreshUseCase
import uk.co.quarator.chrysalis.core.service.ArticlePagerService
import uk.co.quarator.chrysalis.core.service.ViewContract
import uk.co.quarator.chrysalis.core.stats.searchauditshared.SearchTrackingPresenter
import uk.co.quarator.chrysalis.core.track.OnViewedListener
import uk.co.quarator.chrysalis.core.track.trackPageView
import uk.co.quarator.chrysalis.core.track.trackUserActionAtiV2
import uk.co.quarator.chrysalis.core.util.OpenForTesting
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.baseui.util.OnActiveLiveData
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

@OpenForTesting
class NativeArticleViewModel @Inject constructor(
    private val articlePagerService: ArticlePagerService,
    private val trackingService: TrackingService,
    private val optimizelyService: OptimizelyService,
    private val refreshUseCase: RefreshUseCase,
    private val searchTrackingPresenter: SearchTrackingPresenter
) : ViewModel(), OnViewedListener {
    private val disposables = CompositeDisposable()

    private val stateLiveData = MutableLiveData<ViewContract>()
    val state: LiveData<ViewContract> = stateLiveData

    private val trackersLiveData = OnActiveLiveData<List<Tracker>>()
    val topLevelTrackers: LiveData<List<Tracker>> = trackersLiveData

    /**
     * This is a hot subject, so subscribers only get links that onComponentClick emits after they
     * subscribe.
     */
    val clicks: Subject<Link> = PublishSubject.create()

    /**
     * These are set by getDataFromService, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var pagerId: String
    private lateinit var contentId: String
    var shareUrl: String? = null
    lateinit var resourceId: String

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun onComponentClick(click: PluginItemEvent.ItemClickEvent) {
        // The Optimizely event is sent before the link is emitted, so click subscribers run after
        // it.
        click.payload.also {
            sendOptimizelyEvent(it)
            clicks.onNext(it)
        }
    }

    fun onTrackEvent(event: PluginItemEvent.TrackEvent) {
        // Only trackers of type ati_v2 are forwarded, and any other type is dropped.
        if (event.tracker.type == "ati_v2") trackingService.trackUserActionAtiV2(event.tracker.payloads)
    }

    override fun onContentViewed(trackers: List<Tracker>) {
        trackingService.trackPageView(trackers)
    }

    fun considerRefreshingArticle() {
        // With no state yet, or a state other than FetchedRubik, no check is made; otherwise
        // refresh is passed as the callback, along with the last fetch time.
        stateLiveData.value?.let {
            if (it is ViewContract.FetchedRubik) {
                refreshUseCase.checkRefresh(it.timeLastFetched) { refresh() }
            }
        }
    }

    @SuppressLint("NullSafeMutableLiveData")
    fun getDataFromService(pagerId: String, articleId: String, resourceId: String) {
        val articleState = articlePagerService.getArticleState(pagerId, articleId)
        this.pagerId = pagerId
        // contentId comes from the returned state, not the articleId argument, so refresh targets
        // the id the service resolved.
        this.contentId = articleState.articleId
        this.shareUrl = articleState.shareUrl
        this.resourceId = resourceId

        // Collection runs until viewModelScope is cancelled, and each call to this method starts
        // another collector.
        viewModelScope.launch {
            articleState.state.asFlow().collect { it ->
                stateLiveData.postValue(it)
            }
        }

        updateTopLevelTrackers(articleState.trackers)
    }

    fun onResume() {
        considerRefreshingArticle()
    }

    private fun sendOptimizelyEvent(componentLink: Link) {
        // Only the first optimizely_v1 payload is used, and a missing payload or action_name sends
        // nothing.
        val trackerPayload = componentLink.payloads.firstOrNull { it.type == "optimizely_v1" }
        trackerPayload?.payloads?.get("action_name")?.let {
            optimizelyService.sendEvent(it)
        }
    }

    private fun updateTopLevelTrackers(value: List<Tracker>) {
        // This compares list equality, so an equal new list of the same trackers posts nothing.
        if (topLevelTrackers.value != value) {
            trackersLiveData.postValue(value)
        }
    }

    fun refresh() {
        articlePagerService.fetchArticle(pagerId, contentId)
    }

    fun handlePresentationError(error: Throwable) {
        articlePagerService.setErrorFor(pagerId, contentId, error)
    }

    fun trackSearchAuditStep5(actionName: String) {
        // A blank resourceId skips search tracking.
        if (resourceId.isNotBlank()) {
            searchTrackingPresenter.trackUserSearchStep5(resourceId, actionName)
        }
    }
}
