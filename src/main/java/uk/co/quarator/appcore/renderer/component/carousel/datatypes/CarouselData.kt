package uk.co.quarator.appcore.renderer.component.carousel.datatypes

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * Used to drive the rendering of a carousel.
 * @property sectionTitle: Data used to render the optional section title above the carousel.
 * @property carouselType: Determines an overall setup of the Carousel, how its height is drawn,
 * and the render of its items.
 * @property horizontalOuterSpacing: The spacing from the parent to the pager.
 * @property horizontalInnerSpacing: The spacing from the pager itself to its children.
 * @property verticalOuterSpacing: The spacing from the parent to the pager.
 * @property verticalInnerSpacing: The spacing from the pager itself to its children.
 * @property horizontalItemSpacing: The spacing between child items.
 * @property items: List of carousel items.
 */
data class CarouselData(
    val items: List<Content>,
    val sectionTitle: CarouselSectionTitleData?,
    val carouselType: CarouselType,
    val horizontalOuterSpacing: Spacing,
    val horizontalInnerSpacing: Spacing,
    val verticalOuterSpacing: Spacing,
    val verticalInnerSpacing: Spacing,
    val horizontalItemSpacing: Spacing,
) : Content
