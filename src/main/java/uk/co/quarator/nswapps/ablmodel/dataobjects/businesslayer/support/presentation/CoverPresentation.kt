/*
 * Stateless singleton Presentation; equality and toString come from being a data object.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

data object CoverPresentation: Presentation
