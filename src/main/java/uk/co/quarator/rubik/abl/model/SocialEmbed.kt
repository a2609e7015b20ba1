/*
 * An embedded post identified by platform, url and id; each Platform value string equals its
 * constant name.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class SocialEmbed(
    val platform: Platform,
    val url: String,
    val id: String
) : ContentItem {
    enum class Platform(val value: String) {
        TWITTER("TWITTER"),
        INSTAGRAM("INSTAGRAM"),
        FACEBOOK("FACEBOOK"),
        UNKNOWN("UNKNOWN");
    }
}
