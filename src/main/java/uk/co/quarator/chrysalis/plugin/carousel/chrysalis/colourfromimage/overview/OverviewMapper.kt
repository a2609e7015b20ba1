/*
 * Maps carousel content into the view models that the overview carousel binds, filling in defaults
 * for a missing header, missing tracked events and a missing aspect ratio.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview

import uk.co.quarator.chrysalis.content.overview.OverviewImageCard
import uk.co.quarator.chrysalis.content.overview.OverviewTextCard
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.ColourFromImageCarouselItem
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.items.Image
import uk.co.quarator.rubik.content.Content
import uk.co.quarator.rubik.content.carousel.ColourFromImageCarousel

internal fun List<Content>.toOverviewCards(): List<ColourFromImageCarouselItem> {
    return map {
        // Any content other than an image or text card throws, so one unknown item fails the whole
        // carousel.
        when (it) {
            is OverviewImageCard -> it.toViewModel()
            is OverviewTextCard -> it.toViewModel()
            else -> throw NotImplementedError("Invalid content type inside Overview Carousel")
        }
    }
}

/**
 * A missing header or header text gives an empty title, and missing tracked events give an empty
 * list.
 */
internal fun ColourFromImageCarousel.toOverviewViewModel() =
    OverviewCarouselViewModel(
        title = header?.text ?: "",
        cards = items.toOverviewCards(),
        trackedEvents = trackedEvents?.toList() ?: emptyList(),
    )

fun OverviewImageCard.toViewModel(): ColourFromImageCarouselItem.OverviewImageCardViewModel =
    ColourFromImageCarouselItem.OverviewImageCardViewModel(
        Image(
            image.source.url,
            image.source.aspectRatio ?: 1.77f,
            image.source.sizingMethod,
            image.metadata?.altText,
            image.metadata?.copyrightText
        )
    )

fun OverviewTextCard.toViewModel(): ColourFromImageCarouselItem.OverviewTextCardViewModel =
    ColourFromImageCarouselItem.OverviewTextCardViewModel(textAsString, isEmphasised)
