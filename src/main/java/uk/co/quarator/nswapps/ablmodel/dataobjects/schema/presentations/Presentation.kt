/*
 * Sealed serializable root, so kotlinx.serialization picks the concrete presentation subclass by
 * its discriminator.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.presentations

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
sealed interface Presentation {

    companion object
}
