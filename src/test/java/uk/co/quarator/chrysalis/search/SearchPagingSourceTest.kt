/*
 * Drives SearchPagingSource with a fake ArticleSearchUseCase that records each SearchRequest and
 * answers with results built through the real ArticleSearchResponseMapper. It checks page keys,
 * the end of paging, empty and failing answers, and each result's link. A second class checks
 * SearchRepositoryImpl and the mapper directly: resolved links stay with their own result, a
 * published date that is not ISO leaves a result undated, and a malformed url still yields a web
 * link. One test also checks that every cold-state topic links to a single host.
 */
package uk.co.quarator.chrysalis.search

import android.net.Uri
import androidx.paging.PagingSource
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.quarator.chrysalis.core.network.DispatcherProvider
import uk.co.quarator.chrysalis.core.remoteresolver.domain.LinkSource
import uk.co.quarator.chrysalis.core.remoteresolver.domain.RemoteRepository
import uk.co.quarator.chrysalis.core.remoteresolver.domain.ResolveLinkParams
import uk.co.quarator.chrysalis.search.data.AblSearchDestinationBuilder
import uk.co.quarator.chrysalis.search.data.ArticleSearchResponseMapper
import uk.co.quarator.chrysalis.search.data.SearchPagingSource
import uk.co.quarator.chrysalis.search.data.SearchRepositoryImpl
import uk.co.quarator.chrysalis.search.di.SearchModule
import uk.co.quarator.chrysalis.search.domain.ArticleSearchUseCase
import uk.co.quarator.chrysalis.search.domain.SearchRequest
import uk.co.quarator.chrysalis.search.domain.SearchResponse
import uk.co.quarator.chrysalis.search.model.Collection
import uk.co.quarator.chrysalis.search.model.Data
import uk.co.quarator.chrysalis.search.model.Items
import uk.co.quarator.chrysalis.search.model.NoResultsError
import uk.co.quarator.chrysalis.search.model.RawSearchResponse
import uk.co.quarator.chrysalis.search.model.SearchTopicItem
import uk.co.quarator.chrysalis.search.model.SearchTopicSection
import uk.co.quarator.chrysalis.search.ui.compose.util.getDummyColdStateList
import uk.co.quarator.colca.Repository
import uk.co.quarator.colca.source.okhttp.FetchOptions
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionHorizontalPromo
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.SingleRendererPresentation
import uk.co.quarator.rubik.content.presentation.WebPresentation
import uk.co.quarator.rubik.hierarchicalcollection.horizontalpromo.HierarchicalCollectionHorizontalPromoViewModel
import uk.co.quarator.rubik.plugin.cell.CellViewModel

/** Search results as the paging source hands them to the list: page keys, last page, no results, errors; the cold-state menu's topic links. */
@RunWith(RobolectricTestRunner::class)
class SearchPagingSourceTest {

    /**
     * Every request the fake use case receives, in order; tests read the first or the last, or
     * check that none was made.
     */
    private val requests = mutableListOf<SearchRequest>()
    /**
     * Built as in the tests below: not tablet, with AblSearchDestinationBuilder.
     */
    private val mapper = ArticleSearchResponseMapper(false, SearchModule.SearchIsTablet(false), AblSearchDestinationBuilder)

    /** A raw search answer with one result per url, mapped as the repository maps it. */
    private fun results(vararg urls: String) = mapper.map(
        RawSearchResponse(Collection(items = urls.map { url ->
            Items(listOf(Data(name = "http://schema.org/url", value = url), Data(name = "http://schema.org/headline", value = "Story $url")))
        })),
        emptyList()
    )

    private fun source(query: String, answer: (SearchRequest) -> Single<SearchResponse>) = SearchPagingSource(
        query,
        object : ArticleSearchUseCase {
            // Records the request before answering, so a request is counted even if the answer
            // fails.
            override fun fetchResults(request: SearchRequest): Single<SearchResponse> {
                requests += request
                return answer(request)
            }
        },
        DispatcherProvider(),
        { 0L }
    )

    private fun load(source: SearchPagingSource, key: Int?) = runBlocking {
        // A refresh load with a load size of 12 and no placeholders; runBlocking is needed because
        // load suspends.
        source.load(PagingSource.LoadParams.Refresh(key, 12, false))
    }

    @Test
    fun pagesAreKeyedByResultPositionUntilAShortPage() {
        // Page 1 returns a full page of 12 results; any other key returns one result.
        val source = source("flood") { request ->
            Single.just(if (request.page == 1) results(*Array(12) { "https://example.test/news/uk-$it" }) else results("https://example.test/live/uk-1"))
        }

        val first = load(source, null) as PagingSource.LoadResult.Page<Int, CellViewModel>
        assertEquals(SearchRequest("flood", 1), requests.single())
        assertEquals(12, first.data.size)
        assertNull(first.prevKey)
        // Keys count results, not pages: the first page starts at 1 and holds 12, so the next page
        // starts at 13.
        assertEquals(13, first.nextKey)
        // A /news/ result opens natively as an article.
        val article = first.data[0] as HierarchicalCollectionHorizontalPromoViewModel
        assertEquals("Story https://example.test/news/uk-0", article.title)
        assertTrue(article.promoLinkEvent.payload.destination.presentation is SingleRendererPresentation)
        // The native address carries the url's last path segment as the page and asks for an
        // article.
        assertEquals(
            "https://news-app.api.example/fd/abl?clientName=Chrysalis&clientVersion=pre-8&page=uk-0&service=news&release=public-alpha&type=article",
            article.promoLinkEvent.payload.destination.uri
        )

        val last = load(source, 13) as PagingSource.LoadResult.Page<Int, CellViewModel>
        assertEquals(SearchRequest("flood", 13), requests.last())
        // Going back from 13 by the page size of 12 gives 1; the single result is fewer than 12,
        // so there is no next key.
        assertEquals(1, last.prevKey)
        assertNull(last.nextKey)
        // A live page opens as a web page inside the app.
        val live = last.data.single() as HierarchicalCollectionHorizontalPromoViewModel
        assertEquals(WebPresentation(false), live.promoLinkEvent.payload.destination.presentation)
        assertEquals("https://example.test/live/uk-1", live.promoLinkEvent.payload.destination.uri)
    }

    @Test
    fun emptyQueryEndsPagingWithoutARequest() {
        // The answer throws if it is called, so a request for an empty query would fail the test.
        val page = load(source("") { error("no request expected") }, null) as PagingSource.LoadResult.Page<Int, CellViewModel>
        assertTrue(page.data.isEmpty())
        assertNull(page.nextKey)
        assertTrue(requests.isEmpty())
    }

    @Test
    fun noResultsOnlyOnTheFirstPageAndFailuresAreReported() {
        val empty = source("zzz") { Single.just(SearchResponse(emptyList(), 0)) }
        // An empty first page is reported as the NoResultsError object itself.
        assertSame(NoResultsError, (load(empty, null) as PagingSource.LoadResult.Error).throwable)
        // A later page that comes back empty simply ends paging instead.
        val emptyLater = load(empty, 25) as PagingSource.LoadResult.Page<Int, CellViewModel>
        assertTrue(emptyLater.data.isEmpty())
        assertNull(emptyLater.nextKey)

        val failure = IOException("offline")
        val failing = source("flood") { Single.error(failure) }
        // A failed request passes its own exception through as the load error.
        assertSame(failure, (load(failing, null) as PagingSource.LoadResult.Error).throwable)
    }

    @Test
    fun theColdStateMenusTopicsLinkToTheContentHost() {
        // Sections are flattened into their topics; every other entry must be a topic on its own.
        val topics = getDummyColdStateList().flatMap { if (it is SearchTopicSection) it.topicList else listOf(it as SearchTopicItem) }
        // Every topic's address has one and the same host.
        assertEquals(setOf("content.example"), topics.map { Uri.parse(it.link.destination.uri).host }.toSet())
    }
}

/** The repository pairs each resolved link with its own result, also when an earlier result has no url. */
@RunWith(RobolectricTestRunner::class)
class SearchRepositoryLinksTest {

    @Test
    fun resolvedLinkStaysWithItsResult() {
        val raw = RawSearchResponse(Collection(items = listOf(
            Items(listOf(Data(name = "http://schema.org/headline", value = "No url"))),
            Items(listOf(Data(name = "http://schema.org/url", value = "https://example.test/news/uk-1"))),
        )))
        val resolved = Link(Destination("https://example.test/resolved", WebPresentation(true)), emptyList())
        // The fake repository answers any fetch with the raw response, and listen never emits.
        val repository = object : Repository<String, FetchOptions, RawSearchResponse> {
            override fun fetch(key: String, options: FetchOptions): Observable<RawSearchResponse> = Observable.just(raw)
            override fun listen(): Observable<RawSearchResponse> = Observable.never()
        }
        val remote = object : RemoteRepository {
            // Only the second result's url, resolved for search, succeeds; any other resolve
            // fails.
            override fun resolve(params: ResolveLinkParams): Observable<Link> =
                if (params.resolveUri == "https://example.test/news/uk-1" && params.source == LinkSource.Search) Observable.just(resolved)
                else Observable.error(IllegalArgumentException(params.resolveUri))
        }
        val mapper = ArticleSearchResponseMapper(false, SearchModule.SearchIsTablet(false), AblSearchDestinationBuilder)

        val results = SearchRepositoryImpl(repository, mapper, remote)
            .searchResults("https://search.example.test?q=x", FetchOptions.Builder().createFetchOptions())
            .blockingFirst().storyPromoList.map { it as HierarchicalCollectionHorizontalPromo }

        // The first result has no url, so the resolved link must land on the second result and
        // must not move to the first.
        assertEquals(resolved, results[1].link)
        assertTrue(results[0].link != resolved)
    }

    @Test
    fun aResultWhosePublishedDateIsNotIsoStillShowsUndated() {
        val raw = RawSearchResponse(Collection(items = listOf(
            Items(listOf(Data(name = "http://schema.org/headline", value = "Dated"), Data(name = "http://schema.org/datePublished", value = "2024-03-05T10:00:00Z"))),
            Items(listOf(Data(name = "http://schema.org/headline", value = "Undated"), Data(name = "http://schema.org/datePublished", value = "Tue, 05 Mar 2024 10:00:00 GMT"))),
        )))
        val mapper = ArticleSearchResponseMapper(false, SearchModule.SearchIsTablet(false), AblSearchDestinationBuilder)

        val results = mapper.map(raw, emptyList()).storyPromoList.map { it as HierarchicalCollectionHorizontalPromo }

        assertEquals(listOf("Dated", "Undated"), results.map { it.title })
        // The first result's ISO timestamp, in epoch milliseconds.
        assertEquals(1709632800000L, results[0].publishTime)
        // The other format yields no publish time, but the result is still listed.
        assertNull(results[1].publishTime)
    }

    @Test
    fun aResultWhoseUrlIsMalformedOpensAsAWebPageAndTheOthersStillShow() {
        val raw = RawSearchResponse(Collection(items = listOf(
            Items(listOf(Data(name = "http://schema.org/headline", value = "Spaced"), Data(name = "http://schema.org/url", value = "https://example.test/news/uk 1"))),
            Items(listOf(Data(name = "http://schema.org/headline", value = "Plain"), Data(name = "http://schema.org/url", value = "https://example.test/news/uk-2"))),
        )))
        val mapper = ArticleSearchResponseMapper(false, SearchModule.SearchIsTablet(false), AblSearchDestinationBuilder)

        val results = mapper.map(raw, emptyList()).storyPromoList.map { it as HierarchicalCollectionHorizontalPromo }

        assertEquals(listOf("Spaced", "Plain"), results.map { it.title })
        // The space in the path keeps the url from opening natively; it opens as an in-app web
        // page with the address unchanged.
        assertEquals(Destination("https://example.test/news/uk 1", WebPresentation(false)), results[0].link.destination)
        // The next result is unaffected and opens natively.
        assertTrue(results[1].link.destination.presentation is SingleRendererPresentation)
    }
}
