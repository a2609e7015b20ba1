/*
 * Stateless singleton Presentation, told apart from BrowserWebPresentation by its type alone.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

data object InAppWebPresentation : Presentation
