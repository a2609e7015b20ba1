/*
 * Sealed base grouping carousel presentations, so a when over its subtypes can be exhaustive.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

sealed class CarouselPresentation : Presentation
