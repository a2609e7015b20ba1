package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link

/**
 * A promo for the daily briefing.
 */
@Serializable
@SerialName("DailyBriefingPromo")
@Keep
data class DailyBriefingPromo(
    val title: String,
    val subtitle: String? = null,
    val link: Link,
) : ContentItem
