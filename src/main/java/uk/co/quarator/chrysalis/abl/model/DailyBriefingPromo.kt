/*
 * Serializable content item with a title, subtitle and link, written under the type name
 * DailyBriefingPromo when serialized polymorphically.
 */
package uk.co.quarator.chrysalis.abl.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName(value = "DailyBriefingPromo")
data class DailyBriefingPromo(
    val title: String,
    val subtitle: String,
    val link: Link,
) : ContentItem
