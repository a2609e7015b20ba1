/*
 * Carousel presentation identified by a required palette name string.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

data class ColourFromPaletteCarouselPresentation(val paletteName: String) : CarouselPresentation()
