package uk.co.quarator.appcore.renderer.component.smallcarouselcard.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Link

/**
 * Data class for a single "SmallCarouselCard".
 * @property text                 - Text to display on a small card.
 * @property link                 - A link to a content item if the card is clickable.
 */
data class SmallCarouselCardData(
    val text: String,
    val link: Link? = null
) : Content
