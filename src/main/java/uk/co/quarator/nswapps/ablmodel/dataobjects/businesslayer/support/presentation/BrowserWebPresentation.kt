/*
 * Stateless singleton Presentation, told apart from InAppWebPresentation by its type alone.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

data object BrowserWebPresentation : Presentation
