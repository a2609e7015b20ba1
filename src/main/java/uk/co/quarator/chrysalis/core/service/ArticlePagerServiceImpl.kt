/*
 * A pager id maps to an insertion-ordered map from article id to ArticleState, and a second map
 * holds that pager's running fetches. pagerRemoved drops both together. fetchArticle posts
 * Loading, subscribes on the io scheduler, and then posts the mapped contract to the same
 * ArticleState, or an error through setErrorFor. Every access to the two maps holds the instance
 * monitor.
 */
package uk.co.quarator.chrysalis.core.service

import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import java.util.UUID
import uk.co.quarator.analytics.telemetry.model.MonitoringContext
import uk.co.quarator.chrysalis.abl.rubikdomain.ContentResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.ResolverResponseRubik
import uk.co.quarator.chrysalis.ablinteractor.FetchBusinessResponseUseCase
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.ResolverResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * Keeps the pages of each open pager in the order they were registered. A page's content is
 * fetched by its id (the content url), as Rubik cells or, for the app core article screen, as
 * content items; the answer, a resolved link or an error is posted to the page's state.
 */
class ArticlePagerServiceImpl(
    private val fetchRubikContentUseCase: FetchRubikContentUseCase,
    private val fetchBusinessResponseUseCase: FetchBusinessResponseUseCase,
    private val scheduler: RxJavaScheduler,
    private val currentTime: CurrentTime
) : ArticlePagerService {

    /**
     * The inner maps keep registration order, so the position lookup follows it: registering a, b,
     * c makes position 1 return b's state.
     */
    private val pagers = mutableMapOf<String, LinkedHashMap<String, ArticleState>>()
    /**
     * One CompositeDisposable per pager, made by the first fetch for it.
     */
    private val fetches = mutableMapOf<String, CompositeDisposable>()

    @Synchronized
    override fun registerPager(): String = UUID.randomUUID().toString().also { registerPager(it) }

    @Synchronized
    override fun registerPager(pagerId: String) {
        pagers.getOrPut(pagerId) { LinkedHashMap() }
    }

    @Synchronized
    override fun registerAllPages(pagerId: String, contentIds: Array<String>) {
        val pages = pagers.getOrPut(pagerId) { LinkedHashMap() }
        // getOrPut keeps an existing state, so registering an id twice neither duplicates the page
        // nor resets its state or position.
        contentIds.forEach { pages.getOrPut(it) { ArticleState(it) } }
    }

    @Synchronized
    override fun pagerRemoved(pagerId: String) {
        pagers.remove(pagerId)
        // Disposing stops fetches still in flight from posting to states this service no longer
        // holds.
        fetches.remove(pagerId)?.dispose()
    }

    /**
     * Creates the pager and the page on demand, so a lookup before registration appends the page
     * at the end of the order.
     */
    @Synchronized
    override fun getArticleState(pagerId: String, articleId: String): ArticleState =
        pagers.getOrPut(pagerId) { LinkedHashMap() }.getOrPut(articleId) { ArticleState(articleId) }

    /**
     * Only looks up and never creates: an unknown pager, a negative position or one past the last
     * page throws.
     */
    @Synchronized
    override fun getArticleState(pagerId: String, position: Int): ArticleState =
        pagers[pagerId]?.values?.elementAtOrNull(position)
            ?: throw IndexOutOfBoundsException("No page $position in pager $pagerId")

    /**
     * Not synchronized as a whole. The state lookup and the disposable add each take the lock on
     * their own, and the fetch is set up outside it. A fetch for a pager already removed registers
     * that pager again.
     */
    override fun fetchArticle(pagerId: String, articleId: String, isAppCoreArticle: Boolean) {
        val state = getArticleState(pagerId, articleId)
        state.postState(ViewContract.Loading)
        val fetch = if (isAppCoreArticle) {
            fetchBusinessResponseUseCase.fetchContentItems(articleId, MonitoringContext.ARTICLE)
                .map { response -> toAppCoreContract(state, response) }
        } else {
            fetchRubikContentUseCase.fetchContentItems(articleId)
                .map { response -> toRubikContract(state, response) }
        }
        // Success posts the mapped contract. Any error, including one thrown inside the mapping,
        // goes to setErrorFor.
        val disposable = fetch.subscribeOn(scheduler.io())
            .subscribe({ state.postState(it) }, { setErrorFor(pagerId, articleId, it) })
        synchronized(this) { fetches.getOrPut(pagerId) { CompositeDisposable() }.add(disposable) }
    }

    override fun setErrorFor(pagerId: String, articleId: String, error: Throwable) {
        // IOException and its subclasses count as network errors. Every other throwable is
        // OtherError.
        val contract = if (error is IOException) ViewContract.Error.NetworkError else ViewContract.Error.OtherError
        getArticleState(pagerId, articleId).postState(contract)
    }

    /**
     * A content answer first sets the page's share url, share item and trackers, then returns the
     * cells with the fetch time. Without a share url the share item keeps its earlier value. A
     * resolved link carries no trackers here, and any other response becomes an error.
     */
    private fun toRubikContract(state: ArticleState, response: Any): ViewContract = when (response) {
        is ContentResponseRubik -> {
            state.shareUrl = response.metadata.shareUrl
            response.metadata.shareUrl?.let { state.setShareableItem(ShareableItem.CanShare(response.metadata.name, it)) }
            state.trackers = response.trackers
            ViewContract.FetchedRubik(response.items, currentTime.time())
        }
        is ResolverResponseRubik -> ViewContract.ResolvedLink(response.resolvedLink.destination.uri, null)
        else -> ViewContract.Error.OtherError
    }

    private fun toAppCoreContract(state: ArticleState, response: Any): ViewContract = when (response) {
        is ContentResponse -> {
            state.shareUrl = response.metadata.shareURL
            response.metadata.shareURL?.let { state.setShareableItem(ShareableItem.CanShare(response.metadata.name, it)) }
            // Trackers are rebuilt as schema Trackers from type and payload, as are those of a
            // resolved link below.
            state.trackers = response.trackers.map { Tracker(it.type, it.payload) }
            ViewContract.FetchedAppCore(response.contentItems, currentTime.time())
        }
        is ResolverResponse -> ViewContract.ResolvedLink(
            response.resolvedLink.url,
            response.resolvedLink.trackers.map { Tracker(it.type, it.payload) }
        )
        else -> ViewContract.Error.OtherError
    }
}
