package uk.co.quarator.appcore.renderer.component.carousel.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Link

/**
 * The data required to show a section title of a carousel.
 * @property title: Title of the carousel
 * @property link: A link which when clicked will navigate to more content.
 */
data class CarouselSectionTitleData(
    val title: String,
    val link: Link? = null
)
