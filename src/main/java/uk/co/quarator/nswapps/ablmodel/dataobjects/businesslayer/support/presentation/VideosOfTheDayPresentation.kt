/*
 * Field-less singleton Presentation whose toString always returns its own name.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation

data object VideosOfTheDayPresentation : Presentation {
    override fun toString(): String = "VideosOfTheDayPresentation"
}
