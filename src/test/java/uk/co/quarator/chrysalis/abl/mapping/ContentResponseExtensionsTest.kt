/*
 * Maps ABL pages, built from JSON in the tests, into rubik content items and checks what each kind
 * of item becomes. Each test deserializes a ContentResponse and calls toEntity with the app's
 * resources. The failOnUnrecognisedOrInvalidItems flag decides whether an item that cannot be
 * mapped is dropped or makes the call throw. The article tests map strictly, so any item that
 * fails to map fails the test.
 */
package uk.co.quarator.chrysalis.abl.mapping

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.quarator.chrysalis.ablinteractor.serialization.AblDeserializers
import uk.co.quarator.chrysalis.content.badge.BreakingBadge
import uk.co.quarator.chrysalis.content.cta.CallToActionBanner
import uk.co.quarator.chrysalis.content.span.BoldSpanRange
import uk.co.quarator.chrysalis.content.span.IntroSpanRange
import uk.co.quarator.chrysalis.content.span.LinkSpanRange
import uk.co.quarator.chrysalis.content.span.PlainSpanRange
import uk.co.quarator.chrysalis.content.span.Text
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.rubik.content.Headline
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.content.MarkupList
import uk.co.quarator.rubik.content.PostHeading
import uk.co.quarator.rubik.content.SectionHeader
import uk.co.quarator.rubik.content.SocialEmbed
import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard

/** An ABL page (made for the test) mapped to rubik items. */
@RunWith(RobolectricTestRunner::class)
class ContentResponseExtensionsTest {

    /**
     * Builds a StoryPromo's JSON by plain string templating. Text, destinations and badges go in
     * unescaped, so callers must pass valid JSON for the last two, and text without quotes.
     */
    private fun promo(text: String, destinations: String, badges: String = "[]") = """
        {"type": "StoryPromo", "style": "SMALL_HORIZONTAL_PROMO_CARD", "languageCode": "en-gb", "text": "$text",
         "badges": $badges, "link": {"destinations": $destinations}}"""

    /**
     * Four items: a section header, a promo with one ABL destination and a breaking badge, a promo
     * with no destinations, and an item type the mapper does not know.
     */
    private val response = AblDeserializers.deserialize(
        """
        {"type": "ContentResponse",
         "metadata": {"name": "Home", "allowAdvertising": true, "lastUpdated": 1700000000000},
         "items": [
           {"type": "SectionHeader", "text": "Top stories"},
           ${promo("A headline", """[{"sourceFormat": "ABL", "url": "https://example.test/a", "id": "a",
                     "presentation": {"type": "SINGLE_RENDERER", "canShare": true}}]""",
                     """[{"type": "BREAKING", "text": "Breaking"}]""")},
           ${promo("Goes nowhere", "[]")},
           {"type": "HoloPromo", "text": "not known here"}
         ]}
        """,
    ) as ContentResponse

    private val resources = RuntimeEnvironment.getApplication().resources

    @Test
    fun leavesOutUnrecognisedAndInvalidItemsUnlessAskedToFail() {
        // When mapping leniently, both the unknown type and the promo with nowhere to go are left
        // out, so four items become two.
        val items = response.toEntity(resources, failOnUnrecognisedOrInvalidItems = false).items
        assertEquals(2, items.size)
        assertEquals("Top stories", (items[0] as SectionHeader).text)
        val promo = items[1] as SmallHorizontalPromoCard
        assertEquals("A headline", promo.text)
        // The promo's link takes its uri from the url of its single ABL destination.
        assertEquals("https://example.test/a", promo.link.destination.uri)
        assertEquals("Breaking", (promo.badges.single() as BreakingBadge).text)

        // Any RuntimeException subclass passes, so the test does not fix which of the two bad
        // items makes it throw.
        assertThrows(RuntimeException::class.java) {
            response.toEntity(resources, failOnUnrecognisedOrInvalidItems = true)
        }
    }

    @Test
    fun aCollectionKeepsItsOtherPromosWhenOneCannotBeMapped() {
        val page = AblDeserializers.deserialize(
            """{"type": "ContentResponse", "metadata": {"name": "Home", "allowAdvertising": true, "lastUpdated": 1700000000000},
                "items": [{"type": "SimpleCollection", "items": [
                  ${promo("A headline", """[{"sourceFormat": "ABL", "url": "https://example.test/a", "id": "a",
                            "presentation": {"type": "SINGLE_RENDERER", "canShare": true}}]""")},
                  ${promo("Goes nowhere", "[]")}]}]}""",
        ) as ContentResponse
        // The collection is flattened: its promos appear as top-level items. The promo without
        // destinations is dropped, and its sibling stays.
        val items = page.toEntity(resources, failOnUnrecognisedOrInvalidItems = false).items
        assertEquals(listOf("A headline"), items.map { (it as SmallHorizontalPromoCard).text })
    }

    @Test
    fun anArticleHeadlineBecomesTheHeadlineCellItsPluginShows() {
        val article = AblDeserializers.deserialize(
            """{"type": "ContentResponse", "metadata": {"name": "Story", "allowAdvertising": false, "lastUpdated": 1700000000000},
                "items": [{"type": "Headline", "text": "Bridge reopens", "firstPublished": 1700000000000,
                           "lastPublished": 1700000600000, "languageCode": "en-gb",
                           "byline": {"contributors": [{"name": "A Reporter", "role": "Correspondent"}]}}]}""",
        ) as ContentResponse
        val headline = article.toEntity(resources, failOnUnrecognisedOrInvalidItems = true).items.single() as Headline
        assertEquals("Bridge reopens", headline.text)
        // lastUpdated comes from lastPublished, not from firstPublished.
        assertEquals(1700000600000L, headline.lastUpdated)
        // The byline takes the contributor's name, with the role as purpose.
        assertEquals(listOf("A Reporter", "Correspondent"), listOf(headline.byline?.name, headline.byline?.purpose))
    }

    /**
     * Wraps the given item JSON in a story page and maps it strictly, so an item the mapper
     * rejects throws instead of vanishing.
     */
    private fun article(items: String) = (AblDeserializers.deserialize(
        """{"type": "ContentResponse", "metadata": {"name": "Story", "allowAdvertising": false, "lastUpdated": 1700000000000},
            "items": [$items]}""",
    ) as ContentResponse).toEntity(resources, failOnUnrecognisedOrInvalidItems = true).items

    /**
     * A single ABL destination to example.test/b, reused both as a span link and as a banner
     * button link.
     */
    private val link = """{"destinations": [{"sourceFormat": "ABL", "url": "https://example.test/b", "id": "b",
        "presentation": {"type": "SINGLE_RENDERER", "canShare": true}}]}"""

    @Test
    fun anArticleBodyBecomesRichTextStyledAsItsContainerAndSpansSay() {
        // Exactly two items come back, destructured in order as the introduction Text and the body
        // Text.
        val (intro, body) = article(
            """{"type": "textContainer", "containerType": "introduction", "text": {"text": "Traffic flows again."}},
               {"type": "textContainer", "containerType": "body", "text": {"text": "Read the plan here.", "spans": [
                 {"type": "emphasis", "attribute": "bold", "startIndex": 0, "length": 4},
                 {"type": "link", "link": $link, "startIndex": 14, "length": 4}]}}""",
        ).map { it as Text }
        // An introduction gets one IntroSpanRange over its whole text: Traffic flows again. has 20
        // characters, so the range runs from 0 to 20.
        assertEquals(Text("Traffic flows again.", listOf(IntroSpanRange(0, 20))), intro)
        assertEquals("Read the plan here.", body.text)
        // Ranges hold a start and an end rather than a length. The body first gets a plain range
        // over all 19 characters, then the bold span at index 0 with length 4 becomes 0 to 4.
        assertEquals(listOf(PlainSpanRange(0, 19), BoldSpanRange(0, 4)), body.ranges.take(2))
        val linkRange = body.ranges[2] as LinkSpanRange
        // The link span starting at 14 with length 4 covers the word here and ends at 18, one past
        // its last character.
        assertEquals(listOf(14, 18, "https://example.test/b"), listOf(linkRange.start, linkRange.end, linkRange.link.destination.uri))
    }

    @Test
    fun anArticlesListsImagesEmbedsPostHeadingsAndBannersBecomeTheCellsTheirPluginsShow() {
        // Five items map in order to one cell each, and the strict flag shows that none was
        // skipped.
        val items = article(
            """{"type": "ImageContainer", "image": {"source": {"url": "https://example.test/i.jpg",
                 "sizingMethod": {"type": "NO_WIDTH"}, "aspectRatio": 1.5}}},
               {"type": "ContentList", "ordering": "ORDERED", "listItems": [{"text": "One"}, {"text": "Two"}]},
               {"type": "SocialEmbed", "platform": "TWITTER", "url": "https://example.test/post", "id": "42"},
               {"type": "PostHeading", "firstPublished": 1700000000000, "title": "Update",
                "byline": {"contributors": [{"name": "A Reporter", "role": "Correspondent"}]}},
               {"type": "CallToActionBanner", "title": "Get alerts", "buttons": [{"title": "Sign up", "link": $link}]}""",
        )
        assertEquals("https://example.test/i.jpg", (items[0] as Image).source.url)
        val list = items[1] as MarkupList
        assertEquals(listOf("One", "Two"), list.listItems.map { it.text })
        assertEquals(MarkupList.Ordering.Ordered, list.ordering)
        // The embed is compared whole with one built from the same platform, url and id.
        assertEquals(SocialEmbed("TWITTER", "https://example.test/post", "42"), items[2])
        val heading = items[3] as PostHeading
        assertEquals(listOf("Update", "A Reporter", "Correspondent"), listOf(heading.title, heading.byline?.name, heading.byline?.purpose))
        val banner = items[4] as CallToActionBanner
        // The button's link resolves through the shared link JSON to its destination uri.
        assertEquals(listOf("Get alerts", "Sign up", "https://example.test/b"), listOf(banner.title, banner.buttons[0].title, banner.buttons[0].link.destination.uri))
    }
}
