/*
 * Checks IndexBridgeUseCase, which takes the IndexResponse stream of an IndexUseCase and maps it
 * to a ContentResponse of content items. The first test follows a two-story index through to
 * metadata, page trackers, promo cards with ordered badges, and links whose presentation depends
 * on each story's destination. The second test shows that a failed fetch and an index item that
 * cannot be mapped both reach the subscriber as stream errors.
 */
package uk.co.quarator.rubik.legacybridgeinteractor

import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.quarator.rubik.content.badge.LiveBadge
import uk.co.quarator.rubik.content.badge.OrderedBadge
import uk.co.quarator.rubik.content.badge.VideoBadge
import uk.co.quarator.rubik.content.presentation.MultipleRendererPresentation
import uk.co.quarator.rubik.content.presentation.WebPresentation
import uk.co.quarator.rubik.content.promo.LargePromoCard
import uk.co.quarator.rubik.content.usecase.ContentResponse
import uk.co.quarator.rubik.content.usecase.Request
import uk.co.quarator.rubik.indexinteractor.model.Analytics
import uk.co.quarator.rubik.indexinteractor.model.BadgeContent
import uk.co.quarator.rubik.indexinteractor.model.IndexData
import uk.co.quarator.rubik.indexinteractor.model.IndexResponse
import uk.co.quarator.rubik.indexinteractor.model.Link
import uk.co.quarator.rubik.indexinteractor.model.Media
import uk.co.quarator.rubik.indexinteractor.model.Metadata
import uk.co.quarator.rubik.indexinteractor.usecase.IndexUseCase
import uk.co.quarator.rubik.legacybridgeinteractor.mapper.IndexDataMappingException

class IndexBridgeUseCaseTest {

    /**
     * The IndexUseCase lambda returns the given observable whatever the request is, so each test
     * sets the upstream result itself.
     */
    private fun useCase(response: Observable<IndexResponse>) = IndexBridgeUseCase(IndexUseCase { response })

    /**
     * Each story carries a video medium and two badge contents, a numeric one without a value and
     * a textual live one, so badge order and defaults can be checked. Only the destination varies.
     */
    private fun story(destination: Link.Destination) = IndexData.Story(
        style = IndexData.Style.LARGE_PROMO_CARD,
        languageCode = "en",
        text = "Headline",
        subText = "Summary",
        updated = null,
        link = Link("/a/1", destination = destination, analytics = Analytics(counterName = "news.story")),
        topic = null,
        image = null,
        media = Media(type = Media.Type.VIDEO, duration = 30),
        badgeContent = arrayListOf(
            BadgeContent(BadgeContent.Type.NUMERIC, null, null),
            BadgeContent(BadgeContent.Type.TEXTUAL, BadgeContent.Style.LIVE, "LIVE")
        )
    )

    @Test
    fun mapsStoriesMetadataAndTrackersToContent() {
        // The linked article ids decide which articles the first card can move through;
        // lastUpdated is carried into the metadata.
        val index = IndexResponse(
            indexData = listOf(story(Link.Destination.ARTICLE), story(Link.Destination.EXTERNAL)),
            metadata = Metadata("Top stories", allowAdvertising = true),
            analytics = Analytics(counterName = "news.page"),
            linkedArticleIds = listOf("/a/1", "/a/2"),
            lastUpdated = 42
        )

        // blockingFirst waits for the first emission, and the cast fails the test if that emission
        // is another kind of response.
        val response = useCase(Observable.just(index)).fetchContentItems(Request("/top"), null).blockingFirst() as ContentResponse

        assertEquals(ContentResponse.Metadata(name = "Top stories", allowAdvertising = true, lastUpdated = 42), response.metadata)
        // single() requires exactly one tracker, built from the page analytics.
        assertEquals("news.page", response.trackers.single().payloads["counterName"])
        // The LARGE_PROMO_CARD style becomes a LargePromoCard.
        val article = response.items[0] as LargePromoCard
        assertEquals("Headline", article.text)
        assertEquals("Summary", article.subText)
        // a media badge first, then the badge contents in order; a numeric badge without a value is "1"
        assertEquals(listOf(VideoBadge("DEFAULT", 30), OrderedBadge("DEFAULT", "1"), LiveBadge("DEFAULT", "LIVE")), article.badges)
        // an article opens among the index's linked articles
        val presentation = article.link.destination.presentation as MultipleRendererPresentation
        // The renderer links follow linkedArticleIds in order.
        assertEquals(listOf("/a/1", "/a/2"), presentation.rendererLinks.map { it.destination.uri })
        // The card's own destination stays the URI of the story's link.
        assertEquals("/a/1", article.link.destination.uri)
        // The story link's analytics become the link's only payload.
        assertEquals("news.story", article.link.payloads.single().payloads["counterName"])
        // An EXTERNAL destination opens on the web instead, marked external.
        assertEquals(WebPresentation(true), (response.items[1] as LargePromoCard).link.destination.presentation)
    }

    @Test
    fun reportsFetchAndMappingErrors() {
        val failure = IllegalStateException("offline")
        // A failing upstream passes its own exception through unchanged; test() subscribes and
        // records it.
        useCase(Observable.error(failure)).fetchContentItems(Request("/top"), null).test().assertError(failure)

        // A VideoPortraitStory is an index item the mapper rejects, so the stream ends in a
        // mapping error.
        val unsupported = IndexResponse(
            indexData = listOf(IndexData.VideoPortraitStory("v", "/v", "Video", "", null, null, null, null)),
            metadata = Metadata("Top stories"),
            analytics = null,
            linkedArticleIds = emptyList()
        )
        // Only the exception type is checked, not its message.
        useCase(Observable.just(unsupported)).fetchContentItems(Request("/top"), null).test()
            .assertError(IndexDataMappingException::class.java)
    }
}
