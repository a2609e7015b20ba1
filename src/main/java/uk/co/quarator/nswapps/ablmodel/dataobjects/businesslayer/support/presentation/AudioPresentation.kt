/*
 * Stateless singleton Presentation; as a data object it gets readable toString output.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

data object AudioPresentation: Presentation
