/*
 * Maps carousel content into cell specs, view models and image sizing methods for the carousel
 * plugin. A NoPaddingCarousel is classified by its PromoCard items as all portrait, all text-only
 * or mixed, while the other carousel types map directly by their type. Empty promo lists, mixed
 * lists and non-carousel content fall back to EdgeToEdgeSpec or to a null view model. Some of
 * these fallbacks log an error. A null or unrecognised sizing method falls back to NoWidth.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis

import timber.log.Timber
import uk.co.quarator.chrysalis.content.promo.PortraitPromoCard
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview.toOverviewViewModel
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.cellSpec
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfrompalette.toViewModel
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.onwardjourney.toOnwardJourneyCarouselItem
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.verticalvideo.toVerticalVideoCarouselViewModel
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.items.CarouselImageSizingMethod
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.carousel.ColourFromImageCarousel
import uk.co.quarator.rubik.content.carousel.ColourFromPaletteCarousel
import uk.co.quarator.rubik.content.carousel.NoPaddingCarousel
import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.content.promo.TextOnlyPromoCard
import uk.co.quarator.rubik.content.sizing.ExactWidthMethod
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.content.sizing.LegacyMethod
import uk.co.quarator.rubik.content.sizing.NoWidthMethod
import uk.co.quarator.rubik.content.sizing.SpecificWidthsMethod
import uk.co.quarator.rubik.content.sizing.WidthMultipleOfMethod
import uk.co.quarator.rubik.plugin.cell.CellSpec
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.EdgeToEdgeSpec
import uk.co.quarator.rubik.plugin.cell.NoOffsetCellSpec
import uk.co.quarator.rubik.plugin.ui.DimensionResolver

/**
 * Only a NoPaddingCarousel whose PromoCard items are all portrait gets NoOffsetCellSpec. Palette
 * carousels defer to cellSpec, which receives the resolver, and every other case gets
 * EdgeToEdgeSpec.
 */
fun Content.toCarouselCellSpec(dimensionResolver: DimensionResolver): CellSpec = when (val content = this) {
    is NoPaddingCarousel -> {
        // Items that are not PromoCards are dropped before classification, so a carousel holding
        // only other item types counts as empty.
        val storyPromos = content.items.filterIsInstance<PromoCard>()
        when {
            storyPromos.isEmpty() -> {
                Timber.e(
                    """Carousel content item does not contain any StoryPromo items.
                    Returning default EdgeToEdgeSpec"""
                )
                EdgeToEdgeSpec
            }
            // This check comes after the empty case because all() returns true on an empty list,
            // which would otherwise select NoOffsetCellSpec.
            allPortrait(storyPromos) -> NoOffsetCellSpec
            else -> EdgeToEdgeSpec
        }
    }
    is ColourFromImageCarousel -> EdgeToEdgeSpec
    is ColourFromPaletteCarousel -> cellSpec(content, dimensionResolver)
    else -> EdgeToEdgeSpec
}

private fun allPortrait(list: List<PromoCard>): Boolean = list.all { it is PortraitPromoCard }
private fun allTextOnly(list: List<PromoCard>): Boolean = list.all { it is TextOnlyPromoCard }

/**
 * Builds the cell view model, or returns null when the content can't be shown. The
 * NoPaddingCarousel branches use the same filtering and empty-first ordering as
 * toCarouselCellSpec.
 */
fun Content.toCarouselViewModel(): CellViewModel? {
    return when (val content = this) {
        is NoPaddingCarousel -> {
            val carousel = content
            val storyPromos = carousel.items.filterIsInstance<PromoCard>()

            when {
                storyPromos.isEmpty() -> {
                    Timber.e("Carousel content item does not contain any StoryPromo items.")
                    null
                }
                // Only uniform lists produce a model. For example, one portrait card plus one
                // text-only card fails both checks and returns null.
                allPortrait(storyPromos) -> toVerticalVideoCarouselViewModel(
                    storyPromos,
                    carousel.trackedEvents
                )
                allTextOnly(storyPromos) -> toOnwardJourneyCarouselItem(
                    storyPromos,
                    carousel.trackedEvents
                )
                else -> {
                    // The log lists the simple class name of each card so the mix can be
                    // identified.
                    Timber.e("""Mixed card carousels are not supported at the moment.
                   Cards found are: ${storyPromos.map { it::class.java.simpleName }}
                """.trimIndent())
                    null
                }
            }
        }
        is ColourFromImageCarousel -> toOverviewViewModel(content)
        is ColourFromPaletteCarousel -> content.toViewModel()
        else -> null.also {
            // also() logs the error and still returns null from the when.
            Timber.e(
                """ContentItem not a Carousel. 
            You may have assigned this plugin to handle the wrong ContentItem."""
            )
        }
    }
}

/**
 * Copies the width fields of each known sizing method into the matching CarouselImageSizingMethod.
 * A null receiver matches no branch, so it takes the else path and becomes NoWidth.
 */
fun ImageSizingMethod?.toImageSizingMethod(): CarouselImageSizingMethod = when (val method = this) {
    is NoWidthMethod -> CarouselImageSizingMethod.NoWidth
    is LegacyMethod -> CarouselImageSizingMethod.Legacy(
        method.expectsWidth,
        method.supportedWidths
    )
    is SpecificWidthsMethod -> CarouselImageSizingMethod.SpecificWidths(
        method.widthToken,
        method.widths
    )
    is WidthMultipleOfMethod -> CarouselImageSizingMethod.WidthMultipleOf(
        method.widthToken,
        method.multipleOf
    )
    is ExactWidthMethod -> CarouselImageSizingMethod.ExactWidth(method.widthToken)
    else -> {
        Timber.d("ABL Autogen. ImageSizingMethod not recognized, returning NoWidth")
        CarouselImageSizingMethod.NoWidth
    }
}
