/*
 * Models an embedded social post as a content item named SocialEmbed; id defaults to null, so
 * serialized input may omit it.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("SocialEmbed")
@Serializable
@Keep
data class SocialEmbed(
    val platform: Platform,
    val url: String,
    val id: String? = null
) : ContentItem {
    /**
     * Each value string matches its constant's name.
     */
    enum class Platform(val value: String) {
        TWITTER("TWITTER"), INSTAGRAM("INSTAGRAM"), FACEBOOK("FACEBOOK"), UNKNOWN("UNKNOWN")
    }
}
