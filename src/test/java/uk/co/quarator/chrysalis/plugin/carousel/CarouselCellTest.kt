package uk.co.quarator.chrysalis.plugin.carousel

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bbc.mobile.news.v3.app.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.quarator.chrysalis.abl.mapping.toEntity
import uk.co.quarator.chrysalis.ablinteractor.serialization.AblDeserializers
import uk.co.quarator.chrysalis.content.badge.BreakingBadge
import uk.co.quarator.chrysalis.content.promo.EmphasisedPromoCard
import uk.co.quarator.chrysalis.content.promo.SquarePromoCard
import uk.co.quarator.chrysalis.core.di.CoreComponentProvider
import uk.co.quarator.chrysalis.discovery.ui.DiscoveryActivityTest
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.grid.GridCarouselLayout
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.rubik.baseui.adapters.PluginAdapter
import uk.co.quarator.rubik.baseui.mapper.ContentItemDataMapper
import uk.co.quarator.rubik.baseui.plugin.ContentCellPlugins
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.SectionHeader
import uk.co.quarator.rubik.content.badge.LiveBadge
import uk.co.quarator.rubik.content.carousel.ColourFromPaletteCarousel
import uk.co.quarator.rubik.content.carousel.ColourFromPaletteCarousel.Palette
import uk.co.quarator.rubik.content.carousel.ScaledMotionCarousel
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.WebPresentation

/** Carousels of a Chrysalis page become carousel cells through the core component's cell plugins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DiscoveryActivityTest.CoreApp::class)
class CarouselCellTest {

    private var grid: GridCarouselLayout? = null

    private fun square(text: String, vararg badges: BreakingBadge) =
        SquarePromoCard("en", null, text, Link(Destination("https://example.test/$text", WebPresentation(true)), emptyList()), badges = badges.toList())

    /** The page's cells for [items], shown in a list on a screen; returns the texts it shows. */
    private fun show(vararg items: Content): List<String> {
        val app = RuntimeEnvironment.getApplication()
        val plugins = ContentCellPlugins((app as CoreComponentProvider).coreComponent.plugins)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = PluginAdapter().apply { setPlugins(plugins.delegatePlugins); this.items = ContentItemDataMapper(plugins).map(items.toList()) }
        }
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        grid = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<GridCarouselLayout>().firstOrNull()
        return Screens.texts(list)
    }

    @Test
    fun aScaledMotionCarouselShowsItsSquareCards() {
        val texts = show(ScaledMotionCarousel(listOf(square("First story", BreakingBadge("news", "Breaking")), square("Second story")), 1f, true, null, null))
        assertTrue(texts.toString(), texts.containsAll(listOf("First story", "Breaking")))
        assertEquals(texts.toString(), 1, texts.count { it == "Breaking" })
    }

    @Test
    fun aServedScaledMotionCarouselShowsItsSquarePromos() {
        val page = AblDeserializers.deserialize(
            """{"type": "ContentResponse", "metadata": {"name": "Home", "allowAdvertising": false, "lastUpdated": 1},
             "items": [{"type": "Carousel", "aspectRatio": 1.0, "presentation": {"type": "SCALED_MOTION"},
               "items": [{"type": "StoryPromo", "style": "SQUARE_PROMO_CARD", "languageCode": "en-gb", "text": "Served square",
                 "link": {"destinations": [{"sourceFormat": "ABL", "url": "https://example.test/a", "id": "a",
                   "presentation": {"type": "SINGLE_RENDERER", "canShare": true}}]}}]}]}""",
        ) as ContentResponse
        val items = page.toEntity(RuntimeEnvironment.getApplication().resources, failOnUnrecognisedOrInvalidItems = true).items
        assertTrue(show(*items.toTypedArray()).contains("Served square"))
    }

    @Test
    fun aServedGridCarouselShowsItsSquareTextOverImageCardsInItsRows() {
        fun promo(style: String, text: String) = """{"type": "StoryPromo", "style": "$style", "languageCode": "en-gb", "text": "$text",
            "link": {"destinations": [{"sourceFormat": "ABL", "url": "https://example.test/$text", "id": "$text",
              "presentation": {"type": "SINGLE_RENDERER", "canShare": true}}]}}"""
        val page = AblDeserializers.deserialize(
            """{"type": "ContentResponse", "metadata": {"name": "Home", "allowAdvertising": false, "lastUpdated": 1},
             "items": [{"type": "Carousel", "aspectRatio": 1.0, "presentation": {"type": "GRID", "numberOfRows": 2},
               "items": [${promo("SQUARE_TEXT_OVER_IMAGE_PROMO_CARD", "One")}, ${promo("TEXT_PROMO_CARD", "Other")},
                 ${promo("SQUARE_TEXT_OVER_IMAGE_PROMO_CARD", "Two")}, ${promo("SQUARE_TEXT_OVER_IMAGE_PROMO_CARD", "Three")}]}]}""",
        ) as ContentResponse
        val items = page.toEntity(RuntimeEnvironment.getApplication().resources, failOnUnrecognisedOrInvalidItems = true).items
        val texts = show(*items.toTypedArray())
        // Only the square text-over-image cards are shown, in order, laid out two rows high.
        assertEquals(listOf("One", "Two", "Three"), texts)
        assertEquals(2, ((grid!!.recyclerView.layoutManager) as GridLayoutManager).spanCount)
    }

    @Test
    fun paletteCarouselsShowEmphasisedCardsAndTheirTitle() {
        val link = Link(Destination("https://example.test/live", WebPresentation(true)), emptyList())
        val live = EmphasisedPromoCard("en", 0L, "Live story", link, badges = listOf(LiveBadge("news", "LIVE")))
        val topStories = ColourFromPaletteCarousel(Palette.TopStories, listOf(live), 1f, false, SectionHeader("Top"), null)
        val texts = show(topStories, topStories.copy(palette = Palette.Recommendations, header = SectionHeader("For you")))
        // A live story shows its badge and no time; the recommendations carousel shows its title, the top stories one none.
        assertEquals(listOf("LIVE", "Live story", "For you", "LIVE", "Live story"), texts)
    }

    @Test
    fun anEmptyCarouselShowsNoCards() {
        assertEquals(emptyList<String>(), show(ScaledMotionCarousel(emptyList(), 1f, true, null, null)))
    }
}
