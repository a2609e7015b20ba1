/*
 * Carousel presentation holding an optional source Image, which defaults to null when none is
 * given.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Image

data class ColourFromImageCarouselPresentation(val sourceImage: Image? = null) : CarouselPresentation()
