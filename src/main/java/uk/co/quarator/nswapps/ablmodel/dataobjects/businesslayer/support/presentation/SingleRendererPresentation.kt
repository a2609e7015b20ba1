package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

/**
 * A plain class, so two instances with the same canShare are never equal.
 */
class SingleRendererPresentation(val canShare: Boolean) : Presentation
