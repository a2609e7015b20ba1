package uk.co.quarator.appcore.renderer.component.carousel.datatypes

/**
 * Used within [CarouselType] to instruct the Carousel to ask its children to use all space
 * available to them or to wrap their contents
 */
interface ChildWidth {

    /**
     * Requests children to wrap their content
     */
    data object WrapContent : ChildWidth

    /**
     * Sets the width of the child according to how many children should be visible.
     * E.g. passing 2f will set each child to take up half of the available width.
     * The inclusion of fractions will continue some of the child over the pager padding, which signifies
     * that it can scroll.
     */
    sealed class SetByVisibleChildren(open val visibleChildren: Float) : ChildWidth {
        /**
         * Width is available width divided by visibleChildren, so 2.5f gives each child 40% and
         * shows half of a third child.
         */
        data class Default(override val visibleChildren: Float) : SetByVisibleChildren(visibleChildren)

        /**
         * Uses the same width rule as Default, and also carries an aspectRatio for the child.
         */
        data class WithAspectRatio(override val visibleChildren: Float, val aspectRatio: Float) : SetByVisibleChildren(visibleChildren)
    }
}
