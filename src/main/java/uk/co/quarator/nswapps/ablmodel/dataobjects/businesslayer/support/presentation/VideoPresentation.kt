/*
 * Stateless singleton Presentation with no fields; toString returns its plain name.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

data object VideoPresentation : Presentation {
    override fun toString(): String = "VideoPresentation"
}
