/*
 * A serializable Badge with the serial name "BREAKING", which pairs a brand with a text string.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("BREAKING")
@Serializable
@Keep
public data class BreakingBadge(
  override val brand: Brand,
  public val text: String,
) : Badge
