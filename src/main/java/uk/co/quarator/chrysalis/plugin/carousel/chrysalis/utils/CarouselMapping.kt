package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.utils

import timber.log.Timber
import uk.co.quarator.chrysalis.content.promo.SquareTextOverImagePromoCard
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.RecommendationsCellSpec
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.TopStoriesCellSpec
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.recommendations.toRecommendationsViewModel
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories.toTopStoriesViewModel
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.grid.GridCarouselCellSpec
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.grid.toGridCarouselViewModel
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.onwardjourney.toOnwardJourneyCarouselItem
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.scaledmotion.TopStoriesMotionCellSpec
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.scaledmotion.toTopStoriesMotionViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.carousel.ColourFromPaletteCarousel
import uk.co.quarator.rubik.content.carousel.ColourFromPaletteCarousel.Palette
import uk.co.quarator.rubik.content.carousel.GridCarousel
import uk.co.quarator.rubik.content.carousel.NoPaddingCarousel
import uk.co.quarator.rubik.content.carousel.ScaledMotionCarousel
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.content.promo.TextOnlyPromoCard
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.EdgeToEdgeSpec
import uk.co.quarator.rubik.plugin.cell.LayoutSpec
import uk.co.quarator.rubik.plugin.ui.DimensionResolver
import uk.co.quarator.rubik.rubiktime.CurrentTime

/**
 * The carousel cell for a carousel the page holds, by its kind; a carousel without a cell of its
 * own gives null and is not shown.
 */
fun Content.toCarouselViewModel(currentTime: CurrentTime): CellViewModel? = when (this) {
    is ScaledMotionCarousel -> toTopStoriesMotionViewModel(currentTime)
    is ColourFromPaletteCarousel -> when (palette) {
        Palette.TopStories -> toTopStoriesViewModel(currentTime)
        Palette.Recommendations -> toRecommendationsViewModel(currentTime)
        else -> null.also { Timber.e("No carousel cell for the palette %s", palette) }
    }
    is GridCarousel -> toGridCarouselViewModel()
    is NoPaddingCarousel -> items.filterIsInstance<PromoCard>().let { cards ->
        when {
            cards.isNotEmpty() && cards.all { it is TextOnlyPromoCard } -> cards.toOnwardJourneyCarouselItem(trackedEvents)
            else -> null.also { Timber.e("No carousel cell for the cards %s", cards.map { it::class.java.simpleName }) }
        }
    }
    else -> null.also { Timber.e("No carousel cell for %s", this::class.java.simpleName) }
}

/** The spacing of a carousel's cell, by its kind; other content is drawn edge to edge. */
fun Content.toCarouselCellSpec(dimensionResolver: DimensionResolver): LayoutSpec = when (this) {
    is ScaledMotionCarousel -> TopStoriesMotionCellSpec(dimensionResolver)
    is ColourFromPaletteCarousel -> when (palette) {
        Palette.TopStories -> TopStoriesCellSpec(dimensionResolver)
        Palette.Recommendations -> RecommendationsCellSpec(dimensionResolver)
        else -> EdgeToEdgeSpec
    }
    is GridCarousel -> GridCarouselCellSpec(dimensionResolver)
    else -> EdgeToEdgeSpec
}

/** The square text-over-image cards among [cards], in order; the grid carousel shows only these. */
fun filterSquareTextOverImage(cards: List<PromoCard>): List<SquareTextOverImagePromoCard> =
    cards.filterIsInstance<SquareTextOverImagePromoCard>()
