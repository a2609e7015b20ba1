package uk.co.quarator.chrysalis.abl.mapping

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.quarator.chrysalis.ablinteractor.serialization.AblDeserializers
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.rubik.content.Headline
import uk.co.quarator.rubik.content.SectionHeader
import uk.co.quarator.rubik.content.promo.SmallHorizontalPromoCard

/** An ABL page (made for the test) mapped to rubik items. */
@RunWith(RobolectricTestRunner::class)
class ContentResponseExtensionsTest {

    private fun promo(text: String, destinations: String) = """
        {"type": "StoryPromo", "style": "SMALL_HORIZONTAL_PROMO_CARD", "languageCode": "en-gb", "text": "$text",
         "link": {"destinations": $destinations}}"""

    private val response = AblDeserializers.deserialize(
        """
        {"type": "ContentResponse",
         "metadata": {"name": "Home", "allowAdvertising": true, "lastUpdated": 1700000000000},
         "items": [
           {"type": "SectionHeader", "text": "Top stories"},
           ${promo("A headline", """[{"sourceFormat": "ABL", "url": "https://example.test/a", "id": "a",
                     "presentation": {"type": "SINGLE_RENDERER", "canShare": true}}]""")},
           ${promo("Goes nowhere", "[]")},
           {"type": "HoloPromo", "text": "not known here"}
         ]}
        """,
    ) as ContentResponse

    private val resources = RuntimeEnvironment.getApplication().resources

    @Test
    fun leavesOutUnrecognisedAndInvalidItemsUnlessAskedToFail() {
        val items = response.toEntity(resources, failOnUnrecognisedOrInvalidItems = false).items
        assertEquals(2, items.size)
        assertEquals("Top stories", (items[0] as SectionHeader).text)
        val promo = items[1] as SmallHorizontalPromoCard
        assertEquals("A headline", promo.text)
        assertEquals("https://example.test/a", promo.link.destination.uri)

        assertThrows(RuntimeException::class.java) {
            response.toEntity(resources, failOnUnrecognisedOrInvalidItems = true)
        }
    }

    @Test
    fun anArticleHeadlineBecomesTheHeadlineCellItsPluginShows() {
        val article = AblDeserializers.deserialize(
            """{"type": "ContentResponse", "metadata": {"name": "Story", "allowAdvertising": false, "lastUpdated": 1700000000000},
                "items": [{"type": "Headline", "text": "Bridge reopens", "firstPublished": 1700000000000,
                           "lastPublished": 1700000600000, "languageCode": "en-gb"}]}""",
        ) as ContentResponse
        val headline = article.toEntity(resources, failOnUnrecognisedOrInvalidItems = true).items.single() as Headline
        assertEquals("Bridge reopens", headline.text)
        assertEquals(1700000600000L, headline.lastUpdated)
    }
}
