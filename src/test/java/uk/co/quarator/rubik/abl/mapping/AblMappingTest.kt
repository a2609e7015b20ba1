/*
 * Tests that toEntity turns ABL model objects into content entities. A StoryPromo's style picks
 * the card class, and a Carousel's presentation picks the carousel class and its palette. A
 * ContentList keeps its ordering, and a ContentItem of no known kind becomes UnsupportedContent.
 * Shared fixtures build a link with two destinations and one tracker, wrapped in a large-promo
 * story with a live badge; each test maps them and inspects the result.
 */
package uk.co.quarator.rubik.abl.mapping

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import uk.co.quarator.rubik.abl.model.Brand
import uk.co.quarator.rubik.abl.model.Carousel
import uk.co.quarator.rubik.abl.model.CarouselPresentation
import uk.co.quarator.rubik.abl.model.ColourFromPaletteCarouselPresentation
import uk.co.quarator.rubik.abl.model.ContentItem
import uk.co.quarator.rubik.abl.model.ContentList
import uk.co.quarator.rubik.abl.model.Destination
import uk.co.quarator.rubik.abl.model.Link
import uk.co.quarator.rubik.abl.model.LiveBadge
import uk.co.quarator.rubik.abl.model.NoPaddingCarouselPresentation
import uk.co.quarator.rubik.abl.model.StoryPromo
import uk.co.quarator.rubik.abl.model.Text
import uk.co.quarator.rubik.abl.model.Tracker
import uk.co.quarator.rubik.abl.model.WebPresentation
import uk.co.quarator.rubik.content.MarkupList
import uk.co.quarator.rubik.content.UnsupportedContent
import uk.co.quarator.rubik.content.carousel.ColourFromPaletteCarousel
import uk.co.quarator.rubik.content.carousel.NoPaddingCarousel
import uk.co.quarator.rubik.content.promo.LargePromoCard
import uk.co.quarator.rubik.content.promo.TextOnlyPromoCard
import uk.co.quarator.rubik.content.badge.LiveBadge as ContentLiveBadge
import uk.co.quarator.rubik.content.presentation.WebPresentation as ContentWebPresentation

class AblMappingTest {

    /**
     * Both URL arguments get the same string, and the presentation is EXTERNAL, which the first
     * test expects to come out as ContentWebPresentation(true).
     */
    private fun destination(url: String) = Destination(
        Destination.SourceFormat.HTML, url, url,
        WebPresentation(WebPresentation.ContentSource.EXTERNAL)
    )

    /**
     * Destinations are in the order a then b, so the asserted URI shows which one the mapping
     * kept; the single tracker carries page=a for the payload check.
     */
    private val link = Link(
        listOf(destination("https://example.test/a"), destination("https://example.test/b")),
        listOf(Tracker("stats", mapOf("page" to "a")))
    )

    private val promo = StoryPromo(
        StoryPromo.Style.LARGE_PROMO_CARD, "en", "Headline", link,
        badges = listOf(LiveBadge(Brand.NEWS, "LIVE"))
    )

    @Test
    fun storyPromoStyleChoosesTheCardAndTheLinkKeepsItsFirstDestination() {
        // The cast makes the test fail with ClassCastException if LARGE_PROMO_CARD maps to any
        // other card class.
        val card = promo.toEntity() as LargePromoCard
        assertEquals("https://example.test/a", card.link.destination.uri)
        assertEquals(ContentWebPresentation(true), card.link.destination.presentation)
        assertEquals("a", card.link.payloads.single().payloads["page"])
        // The NEWS brand is expected to become the string "NEWS" in the content badge.
        assertEquals(listOf(ContentLiveBadge("NEWS", "LIVE")), card.badges)
        // copy changes only the style, so the same link and badges must now map to a
        // TextOnlyPromoCard.
        assertTrue(promo.copy(style = StoryPromo.Style.TEXT_PROMO_CARD).toEntity() is TextOnlyPromoCard)
    }

    @Test
    fun carouselPresentationChoosesTheCarousel() {
        // Local helper that fixes every other Carousel argument, so only the presentation varies
        // between the cases below.
        fun carousel(presentation: CarouselPresentation) =
            Carousel(listOf(promo), 1.5f, presentation, true, trackedEvents = null).toEntity()
        assertEquals(
            ColourFromPaletteCarousel.Palette.TopStories,
            (carousel(ColourFromPaletteCarouselPresentation("top-stories")) as ColourFromPaletteCarousel).palette
        )
        // An unrecognised palette name does not throw; it maps to the Unhandled palette.
        assertEquals(
            ColourFromPaletteCarousel.Palette.Unhandled,
            (carousel(ColourFromPaletteCarouselPresentation("unknown")) as ColourFromPaletteCarousel).palette
        )
        val noPadding = carousel(NoPaddingCarouselPresentation) as NoPaddingCarousel
        // The carousel's items are mapped as well: the one large-promo story becomes a
        // LargePromoCard inside the no-padding carousel.
        assertTrue(noPadding.items.single() is LargePromoCard)
    }

    @Test
    fun listsKeepTheirOrderingAndUnknownItemsAreUnsupported() {
        val list = ContentList(listOf(Text("one"), Text("two")), ContentList.Ordering.ORDERED).toEntity() as MarkupList
        assertEquals(MarkupList.Ordering.Ordered, list.ordering)
        assertEquals(listOf("one", "two"), list.listItems.map { it.text })
        // An anonymous ContentItem of no known kind must map to the UnsupportedContent object
        // itself, checked by identity rather than equality.
        assertSame(UnsupportedContent, object : ContentItem {}.toEntity())
    }
}
