package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.presentation.Presentation

/**
 * The destination a link opens and how it is shown, with the trackers to fire.
 */
data class Link(
    val url: String,
    val id: String,
    val presentation: Presentation,
    val trackers: List<Tracker> = emptyList(),
)
