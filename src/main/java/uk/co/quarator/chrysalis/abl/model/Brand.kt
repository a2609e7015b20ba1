/*
 * Enumerates four brands for serialized models, each carrying a string value identical to its
 * constant name.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("Brand")
@Serializable
@Keep
public enum class Brand(public val `value`: String) {
  CHRYSALIS("CHRYSALIS"),

  DEFAULT("DEFAULT"),

  NEWS("NEWS"),

  SPORT("SPORT"),
}
