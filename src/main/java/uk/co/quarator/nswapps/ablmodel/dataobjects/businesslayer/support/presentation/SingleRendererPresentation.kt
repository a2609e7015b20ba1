package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

/**
 * A data class, so two instances with the same canShare are equal.
 */
data class SingleRendererPresentation(val canShare: Boolean) : Presentation
