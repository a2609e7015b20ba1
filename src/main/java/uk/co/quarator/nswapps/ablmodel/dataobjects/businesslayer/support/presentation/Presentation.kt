package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

/**
 * How a link's destination is shown.
 */
sealed interface Presentation
