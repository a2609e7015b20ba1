/*
 * Carousel presentation with a row count, stored exactly as passed, without range checks.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

data class GridCarouselPresentation(val numberOfRows: Int) : CarouselPresentation()
