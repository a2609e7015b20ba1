/*
 * Loads an article through the pager service and forwards that article's observable state into
 * this view model's own LiveData for the screen. It also pushes share details into the article
 * state, reloads the article, reports page views to the rating prompt and sends web fallback
 * telemetry. fetch must run first, because it sets the ids that refresh and
 * onUpdateShareProviderPayload read. Each fetch cancels the previous collection, so only one
 * article state feeds the screen at a time.
 */
package uk.co.quarator.chrysalis.article.ui.nativeorweb

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import co.uk.quarator.telemetry.aws.NewsMonitoringService
import co.uk.quarator.telemetry.aws.TrackerMonitoringEventBuilder
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import uk.co.quarator.analytics.telemetry.model.MonitoringContext
import uk.co.quarator.analytics.telemetry.service.MonitoringService
import uk.co.quarator.chrysalis.core.messaging.UpdateShareProviderPayload
import uk.co.quarator.chrysalis.core.network.DispatcherProvider
import uk.co.quarator.chrysalis.core.ratingprompt.RatingPromptService
import uk.co.quarator.chrysalis.core.service.ArticlePagerService
import uk.co.quarator.chrysalis.core.service.ShareableItem
import uk.co.quarator.chrysalis.core.service.ViewContract
import uk.co.quarator.chrysalis.core.sharedpreferences.PreferencesRepository
import uk.co.quarator.chrysalis.core.util.OpenForTesting
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.rubiktime.CurrentTime

@OpenForTesting
class ArticleLoaderViewModel @Inject constructor(
    private val articlePagerService: ArticlePagerService,
    private val preferencesRepository: PreferencesRepository,
    private val ratingPromptService: RatingPromptService,
    currentTime: CurrentTime,
    private val monitoringService: MonitoringService,
    private val dispatcher: DispatcherProvider
) : ViewModel() {
    private val mutableState = MutableLiveData<ViewContract>()
    /**
     * Read-only view of mutableState.
     */
    val state: LiveData<ViewContract> = mutableState

    /**
     * These three ids are assigned only in fetch, so reading them before the first fetch throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pagerId: String
        private set
    lateinit var contentId: String
        private set
    lateinit var resourceId: String
        private set
    var shareUrl: String? = null
    /**
     * Holds the running state forwarder so that the next fetch can cancel it before starting a new
     * one.
     */
    private var stateCollectionJob: Job? = null

    init {
        // This runs once for each view model instance, at construction, not on each fetch or
        // refresh.
        preferencesRepository.setArticleFirstViewedTime(currentTime.time())
    }

    @SuppressLint("NullSafeMutableLiveData")
    fun fetch(pagerId: String, articleId: String, resourceId: String) {
        this.pagerId = pagerId
        this.contentId = articleId
        this.resourceId = resourceId

        // The state holder is looked up for the same pager and article pair that fetchArticle
        // loads, and its LiveData is what gets forwarded below.
        val state = articlePagerService.getArticleState(pagerId, articleId)
        articlePagerService.fetchArticle(pagerId, articleId, getShouldShowAppCoreArticle())

        // Collection is tied to viewModelScope, so it keeps forwarding article states until the
        // next fetch or until this view model is cleared.
        stateCollectionJob?.cancel()
        stateCollectionJob = viewModelScope.launch {
            state.state.asFlow().collect {
                // postValue can be called from any thread, but values posted in quick succession
                // may be merged so that observers see only the latest.
                mutableState.postValue(it)
            }
        }
    }

    fun getShouldShowAppCoreArticle(): Boolean = preferencesRepository.isNewArticleScreenEnabled

    fun onUpdateShareProviderPayload(message: UpdateShareProviderPayload) {
        // The share item is written to the service's state for the last fetched article rather
        // than directly to mutableState.
        val articleState = articlePagerService.getArticleState(pagerId, contentId)
        articleState.setShareableItem(
            ShareableItem.CanShare(message.title, message.url)
        )
    }

    fun refresh() {
        // Reusing the stored ids reloads the same article and restarts the state collection.
        fetch(pagerId, contentId, resourceId)
    }

    fun registerPageView() = ratingPromptService.onPageViewed()

    fun sendWebFallbackTelemetryEvent(
        uri: String,
        trackers: List<Tracker>?
    ) {
        val webfallBackTelemetryArticleLadleTrackerType = "pg_telemetry"

        viewModelScope.launch(dispatcher.io()) {
            // The timeout is given in seconds and converted to milliseconds, so 5 becomes 5000.
            // When it expires, the block is cancelled without an error reaching the caller.
            withTimeout(TimeUnit.SECONDS.toMillis(NewsMonitoringService.monitoringEventTimeoutSeconds)) {
                // Only the first tracker of the telemetry type is used. A null list or no matching
                // tracker means nothing is sent.
                val payload = trackers?.firstOrNull {
                    it.type == webfallBackTelemetryArticleLadleTrackerType
                }?.payload

                payload?.let {
                    val event = TrackerMonitoringEventBuilder.buildEvent(
                        type = webfallBackTelemetryArticleLadleTrackerType,
                        monitorUrl = URL(uri),
                        payload = payload,
                        monitoringContext = MonitoringContext.WEBVIEW
                    )

                    // buildEvent can return null, in which case no event is sent.
                    event?.let { evt -> monitoringService.sendMonitoringEvent(evt) }
                }
            }
        }
    }
}
