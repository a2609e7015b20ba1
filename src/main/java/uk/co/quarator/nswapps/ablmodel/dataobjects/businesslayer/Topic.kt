package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

/**
 * A topic name, with the link to its page where there is one.
 */
data class Topic(
    val text: String,
    val link: Link? = null,
)
