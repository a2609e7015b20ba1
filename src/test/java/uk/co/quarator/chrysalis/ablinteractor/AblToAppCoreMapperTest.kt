/*
 * Maps an ABL document into the renderer's component data with AblToAppCoreMapper. It checks the
 * order of items, spacing after a header and the handling of unknown items. The same four-item
 * document is mapped twice, with and without replaceNotSupportedWithTextData. That flag decides
 * whether an item the mapper cannot handle becomes placeholder text or is dropped.
 */
package uk.co.quarator.chrysalis.ablinteractor

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData
import uk.co.quarator.appcore.renderer.component.copyright.datatypes.CopyrightData
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.TextData
import uk.co.quarator.appcore.renderer.component.section.header.datatypes.SectionHeaderData
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.utilities.duration.DurationParser
import uk.co.quarator.appcore.renderer.utilities.timestamp.CurrentTime
import uk.co.quarator.chrysalis.ablinteractor.mapper.AblToAppCoreMapper
import uk.co.quarator.chrysalis.ablinteractor.serialization.AblDeserializers
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse

/** An ABL document (made for the test) mapped to the renderer's components. */
@RunWith(RobolectricTestRunner::class)
class AblToAppCoreMapperTest {

    private val document = """
        {"type": "ContentResponse",
         "metadata": {"name": "Home", "allowAdvertising": true, "lastUpdated": 1700000000000},
         "items": [
           {"type": "CollectionHeader", "text": "Top stories"},
           {"type": "SimpleCollection", "items": [
             {"type": "StoryPromo", "style": "LARGE_PROMO_CARD", "languageCode": "en-gb", "text": "A headline",
              "link": {"destinations": [{"sourceFormat": "ABL", "url": "https://example.test/a", "id": "a",
                       "presentation": {"type": "SINGLE_RENDERER", "canShare": true}}]}}]},
           {"type": "HoloPromo", "text": "not known here"},
           {"type": "Copyright", "lastUpdated": 1700000000}
         ]}
    """

    /**
     * with brings the mapper's mapToAppCore extension into scope. The duration parser gets the
     * Robolectric application, and the current time is CurrentTime.System.
     */
    private fun map(replaceNotSupported: Boolean) = with(AblToAppCoreMapper) {
        (AblDeserializers.deserialize(document) as ContentResponse).items.mapToAppCore(
            replaceNotSupportedWithTextData = replaceNotSupported,
            durationParser = DurationParser(RuntimeEnvironment.getApplication()),
            currentTime = CurrentTime.System,
        )
    }

    @Test
    fun mapsItemsInOrderAndMarksUnknownOnes() {
        val content = map(replaceNotSupported = true)
        assertEquals("Top stories", (content[0] as SectionHeaderData).text)
        val collection = content[1] as PromoCollectionData
        // Right after a header: no top spacing, and the simple collection drops its first divider.
        assertEquals(Spacing.None, collection.topOuterSpacing)
        // Simple(false) is how the collection type records the dropped first divider.
        assertEquals(PromoCollectionData.Type.Simple(false), collection.type)
        assertEquals("A headline", collection.promos.single().title)
        // The unknown item becomes TextData whose text ends in UnrecognisedContentItem rather than
        // in the JSON's HoloPromo.
        assertEquals("Not supported - UnrecognisedContentItem", (content[2] as TextData).text)
        assertEquals(1700000000L, (content[3] as CopyrightData).timestampInSeconds)
    }

    @Test
    fun dropsUnknownItemsWhenNotReplacing() {
        // Without replacement the unknown item is dropped, leaving three of the four.
        assertEquals(3, map(replaceNotSupported = false).size)
    }
}
