package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.utils

import timber.log.Timber
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.RecommendationsCellSpec
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.TopStoriesCellSpec
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.recommendations.toRecommendationsViewModel
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.topstories.toTopStoriesViewModel
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.scaledmotion.TopStoriesMotionCellSpec
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.scaledmotion.toTopStoriesMotionViewModel
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.carousel.ColourFromPaletteCarousel
import uk.co.quarator.rubik.content.carousel.ColourFromPaletteCarousel.Palette
import uk.co.quarator.rubik.content.carousel.ScaledMotionCarousel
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
    else -> EdgeToEdgeSpec
}
