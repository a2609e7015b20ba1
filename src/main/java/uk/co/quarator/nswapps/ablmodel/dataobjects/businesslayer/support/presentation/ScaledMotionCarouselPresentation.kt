/*
 * Stateless singleton CarouselPresentation variant whose toString returns exactly its own name.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

data object ScaledMotionCarouselPresentation : CarouselPresentation() {
    override fun toString(): String = "ScaledMotionCarouselPresentation"
}
