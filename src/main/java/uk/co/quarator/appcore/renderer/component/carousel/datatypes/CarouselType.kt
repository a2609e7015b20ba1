package uk.co.quarator.appcore.renderer.component.carousel.datatypes

/**
 * The setup of the AppCore carousel component: how its height is drawn and how wide its children are.
 */
sealed class CarouselType(
    open val childWidth: ChildWidth
) {

    /**
     * Type which makes all Carousel items fill the same height, by making as tall as the tallest item.
     */
    data class DynamicHeight(
        override val childWidth: ChildWidth
    ) : CarouselType(childWidth)

    /**
     * Type which lets each Carousel item wrap its own height.
     */
    data class WrapContentHeight(
        override val childWidth: ChildWidth
    ) : CarouselType(childWidth)
}
