/*
 * Stateless audio Presentation; the AUDIO serial tag decodes to this single instance.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("AUDIO")
@Keep
object AudioPresentation : Presentation
