/*
 * One JSON document drives all three tests. It holds a plain header, a header whose link has no
 * destinations, a story promo with a video badge, an unknown badge and an extra unknown field, and
 * an item of an unknown type. Decoding keeps all four items and turns unknown types into
 * UnrecognisedContentItem and UnrecognisedBadge. StandardResponseMapper then drops what it cannot
 * map, or throws MappingException when failOnUnrecognisedItems is true.
 */
package uk.co.quarator.nswapps.ablmodel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.quarator.chrysalis.ablinteractor.serialization.AblDeserializers
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.SectionHeader as BusinessSectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.StoryPromo as BusinessStoryPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.ContentResponse as BusinessContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.VideoBadge as BusinessVideoBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.SingleRendererPresentation
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.UnrecognisedBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.SectionHeader
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.StoryPromo
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems.UnrecognisedContentItem
import uk.co.quarator.nswapps.ablmodel.mappings.schema2business.MappingException
import uk.co.quarator.nswapps.ablmodel.mappings.schema2business.StandardResponseMapper
import kotlin.time.Duration.Companion.seconds

/** An ABL document read into the schema model, then mapped to the business model. */
class AblModelTest {

    /**
     * Builds a link with one ABL destination whose id comes from the URL, a shareable
     * single-renderer presentation and one tracker.
     */
    private fun link(url: String) =
        """{"destinations": [{"sourceFormat": "ABL", "url": "$url", "id": "id-$url",
           "presentation": {"type": "SINGLE_RENDERER", "canShare": true}}],
           "trackers": [{"type": "ati_v2", "payload": {"name": "news.story"}}]}"""

    /**
     * The video duration of 30000 is expected to map to 30 seconds, and someFieldFromTomorrow must
     * be ignored rather than fail the decode.
     */
    private val document = """
        {"type": "ContentResponse",
         "metadata": {"name": "Home", "allowAdvertising": true, "lastUpdated": 1700000000000},
         "items": [
           {"type": "SectionHeader", "text": "Top stories"},
           {"type": "SectionHeader", "text": "No way in", "link": {"destinations": []}},
           {"type": "StoryPromo", "style": "LARGE_PROMO_CARD", "languageCode": "en-gb",
            "text": "A headline", "link": ${link("https://example.test/story")},
            "badges": [{"type": "VIDEO", "brand": "NEWS", "duration": 30000},
                       {"type": "SPARKLE", "brand": "NEWS"}],
            "someFieldFromTomorrow": 1},
           {"type": "HoloPromo", "text": "not known here"}
         ]}
    """

    /**
     * Each test decodes the document afresh; the cast holds because the top-level type is
     * ContentResponse.
     */
    private fun decoded() = AblDeserializers.deserialize(document) as ContentResponse

    @Test
    fun decodesKnownItemsOptionalFieldsAndUnknownTypes() {
        val response = decoded()
        assertEquals(4, response.items.size)
        // A header with no link key decodes to a null link, and the promo's absent subText and
        // image come back null too.
        assertNull((response.items[0] as SectionHeader).link)
        val promo = response.items[2] as StoryPromo
        assertNull(promo.subText)
        assertNull(promo.image)
        assertEquals("https://example.test/story", promo.link.destinations.first().url)
        // SPARKLE is not a known badge type, so it becomes the UnrecognisedBadge object, just as
        // HoloPromo becomes UnrecognisedContentItem.
        assertEquals(UnrecognisedBadge, promo.badges!![1])
        assertEquals(UnrecognisedContentItem, response.items[3])
        assertTrue(response.hasAnyUnrecognisedItems)
    }

    @Test
    fun mapsToBusinessModelDroppingWhatCannotBeMapped() {
        // The default mapping does not throw on the unrecognised item; only the flag in the last
        // test does that.
        val mapped = StandardResponseMapper.map(decoded()) as BusinessContentResponse
        // The unknown item and the header whose link has no destination are dropped.
        assertEquals(2, mapped.contentItems.size)
        assertEquals("Top stories", (mapped.contentItems[0] as BusinessSectionHeader).text)
        val promo = mapped.contentItems[1] as BusinessStoryPromo
        assertEquals("A headline", promo.text)
        assertEquals("https://example.test/story", promo.link.url)
        assertTrue((promo.link.presentation as SingleRendererPresentation).canShare)
        // The tracker payload is kept as a map holding the name given in the link JSON.
        assertEquals("news.story", promo.link.trackers.single().payload["name"])
        // Only the video badge survives, with its 30000 duration mapped to 30 seconds; the
        // unrecognised badge is dropped.
        assertEquals(listOf(BusinessVideoBadge(promo.badges!![0].brand, 30.seconds)), promo.badges)
        assertEquals("Home", mapped.metadata.name)
    }

    @Test(expected = MappingException::class)
    fun unknownItemsFailTheResponseWhenAskedTo() {
        // The same document throws here only because failOnUnrecognisedItems is set.
        StandardResponseMapper.map(decoded(), failOnUnrecognisedItems = true)
    }
}
