package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Image
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Text

/**
 * A named contributor of a byline.
 */
data class Contributor(
    val name: String,
    val role: String? = null,
    val image: Image? = null,
    val socialHandle: Text? = null,
    val location: String? = null,
    val fieldsOfExpertise: List<Expertise>? = null,
)
