package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Text

/**
 * A field a contributor knows about.
 */
data class Expertise(
    val text: Text,
)
