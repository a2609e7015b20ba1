/*
 * Drives ArticlePagerServiceImpl with a content fetch answered from a map keyed by address. Its
 * business fetch only fails, its schedulers run work on the calling thread, and its clock lambda
 * returns 42. The test registers a pager and two pages, fetches one successfully and one with an
 * IOException, then reads each page's state by id and by position. It also reads the share data
 * taken from the response metadata and overrides a fetched page with an error.
 */
package uk.co.quarator.chrysalis.core.service

import android.os.Looper
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.quarator.analytics.telemetry.model.MonitoringContext
import uk.co.quarator.chrysalis.abl.rubikdomain.ContentResponseRubik
import uk.co.quarator.chrysalis.abl.rubikdomain.RubikBaseResponse
import uk.co.quarator.chrysalis.ablinteractor.FetchBusinessResponseUseCase
import uk.co.quarator.chrysalis.ablinteractor.FetchRubikContentUseCase
import uk.co.quarator.chrysalis.core.network.RxJavaScheduler
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.StandardResponseModel
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResponseMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker

/** The pages of an article pager: found by id and by position, fetched into their shared state. */
@RunWith(RobolectricTestRunner::class)
class ArticlePagerServiceImplTest {

    /**
     * Keyed by the string the service passes as url; the test fills it under the article ids it
     * fetches, and getValue throws for an id with no entry.
     */
    private val answers = mutableMapOf<String, Observable<RubikBaseResponse>>()

    private val service = ArticlePagerServiceImpl(
        object : FetchRubikContentUseCase {
            override fun fetchContentItems(url: String, failOnUnrecognisedOrInvalidItems: Boolean) = answers.getValue(url)
        },
        object : FetchBusinessResponseUseCase {
            override fun fetchContentItems(request: String, monitoringContext: MonitoringContext, failOnUnrecognisedItems: Boolean) =
                Observable.error<StandardResponseModel>(IllegalStateException())
        },
        object : RxJavaScheduler {
            override fun io(): Scheduler = Schedulers.trampoline()
            override fun ui(): Scheduler = Schedulers.trampoline()
        },
        { 42L }
    )

    private fun stateOf(pagerId: String, articleId: String): ViewContract? {
        // Runs tasks queued on the main looper first, so state changes posted there are visible
        // through value.
        shadowOf(Looper.getMainLooper()).idle()
        return service.getArticleState(pagerId, articleId).state.value
    }

    @Test
    fun pagesAreFoundInOrderAndFetchesReachTheirState() {
        val pager = service.registerPager()
        service.registerAllPages(pager, arrayOf("a", "b"))
        // Position 1 is "b" because pages keep the order of the array they were registered with.
        assertSame(service.getArticleState(pager, "b"), service.getArticleState(pager, 1))

        val trackers = listOf(Tracker("ati_v2", mapOf("name" to "page")))
        // The metadata's shareUrl is expected to feed the page's shareUrl and its shareable item,
        // together with the name "a".
        answers["a"] = Observable.just(ContentResponseRubik(emptyList(), trackers, ResponseMetadata("a", false, lastUpdated = 1, shareUrl = "https://share/a")))
        // An IOException is expected to become NetworkError.
        answers["b"] = Observable.error(IOException())
        service.fetchArticle(pager, "a")
        service.fetchArticle(pager, "b")

        assertEquals(ViewContract.FetchedRubik(emptyList(), 42L), stateOf(pager, "a"))
        assertEquals("https://share/a", service.getArticleState(pager, 0).shareUrl)
        assertEquals(trackers, service.getArticleState(pager, 0).trackers)
        assertEquals(ShareableItem.CanShare("a", "https://share/a"), service.getArticleState(pager, 0).shareableItem)
        assertSame(ViewContract.Error.NetworkError, stateOf(pager, "b"))
        // A non-IO exception replaces the already fetched state of "a" with OtherError.
        service.setErrorFor(pager, "a", IllegalStateException())
        assertSame(ViewContract.Error.OtherError, stateOf(pager, "a"))
    }
}
