/*
 * Maps a carousel model to one of four content carousel entities, chosen by its presentation.
 * Carousel.toEntity picks the builder. Every builder converts items, header and tracked events the
 * same way, and some add one presentation-specific field: a palette or a source image. A missing
 * presentation is treated like no-padding, and unknown presentations keep their data as
 * UnsupportedCarousel.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.abl.model.Carousel
import uk.co.quarator.rubik.abl.model.ColourFromImageCarouselPresentation
import uk.co.quarator.rubik.abl.model.ColourFromPaletteCarouselPresentation
import uk.co.quarator.rubik.abl.model.NoPaddingCarouselPresentation
import uk.co.quarator.rubik.content.carousel.ColourFromImageCarousel
import uk.co.quarator.rubik.content.carousel.ColourFromPaletteCarousel
import uk.co.quarator.rubik.content.carousel.NoPaddingCarousel
import uk.co.quarator.rubik.content.carousel.UnsupportedCarousel

/**
 * Matches exact palette names only, so null or any other string, such as "Top-Stories", falls to
 * Unhandled.
 */
fun String?.toCarouselPalette(): ColourFromPaletteCarousel.Palette = when (this) {
    "top-stories-blur" -> ColourFromPaletteCarousel.Palette.TopStoriesBlur
    "top-stories" -> ColourFromPaletteCarousel.Palette.TopStories
    "recommendations" -> ColourFromPaletteCarousel.Palette.Recommendations
    else -> ColourFromPaletteCarousel.Palette.Unhandled
}


/**
 * Items are always mapped, while header and tracked events stay null when absent.
 */
fun Carousel.toNoPaddingCarousel() = NoPaddingCarousel(
    items = items.map { item -> item.toEntity() },
    aspectRatio = aspectRatio,
    hasPageIndicator = hasPageIndicator,
    header = header?.toEntity(),
    trackedEvents = trackedEvents?.map { it.toEntity() }
)

/**
 * The safe cast yields null for any other presentation type, which then maps to Unhandled, but
 * toEntity only calls this for palette presentations.
 */
fun Carousel.toColourPaletteCarousel() = ColourFromPaletteCarousel(
    palette = (presentation as? ColourFromPaletteCarouselPresentation)?.paletteName.toCarouselPalette(),
    items = items.map { item -> item.toEntity() },
    aspectRatio = aspectRatio,
    hasPageIndicator = hasPageIndicator,
    header = header?.toEntity(),
    trackedEvents = trackedEvents?.map { it.toEntity() }
)

fun Carousel.toColourFromImageCarousel() = ColourFromImageCarousel(
    sourceImage = (presentation as? ColourFromImageCarouselPresentation)?.sourceImage?.toEntity(),
    items = items.map { item -> item.toEntity() },
    aspectRatio = aspectRatio,
    hasPageIndicator = hasPageIndicator,
    header = header?.toEntity(),
    trackedEvents = trackedEvents?.map { it.toEntity() }
)

fun Carousel.toUnsupportedCarousel() = UnsupportedCarousel(
    items = items.map { item -> item.toEntity() },
    aspectRatio = aspectRatio,
    hasPageIndicator = hasPageIndicator,
    header = header?.toEntity(),
    trackedEvents = trackedEvents?.map { it.toEntity() }
)

/**
 * A null presentation shares the no-padding branch rather than falling through to unsupported.
 */
fun Carousel.toEntity(): uk.co.quarator.rubik.content.carousel.Carousel = when (presentation) {
    is ColourFromImageCarouselPresentation -> toColourFromImageCarousel()
    is ColourFromPaletteCarouselPresentation -> toColourPaletteCarousel()
    is NoPaddingCarouselPresentation, null -> toNoPaddingCarousel()
    else -> toUnsupportedCarousel()
}
