/*
 * Describes a story promotion as a serializable content item that kotlinx.serialization reads from
 * data tagged "StoryPromo". Style, language code, text and link must be present; every other field
 * defaults to null when its key is absent.
 */
package uk.co.quarator.nswapps.ablmodel.dataobjects.schema.contentitems

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Link
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Topic
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.Badge

@SerialName("StoryPromo")
@Serializable
@Keep
data class StoryPromo(val style: Style, val languageCode: String,
                     val text: String, val link: Link,
                     @SerialName("subtext") val subText: String? = null, val uasToken: String? = null,
                     val updated: Long? = null, val topic:Topic? = null, val image: Image? = null,
                     val badges : List<Badge>? =null) : ContentItem {

    /**
     * Entries are encoded by their entry names, not by value, and the two match for every entry.
     * An unrecognised style string fails decoding because style has no default.
     */
    @Serializable
    enum class Style(val value: String) {
        GALLERY_PROMO_CARD("GALLERY_PROMO_CARD"),
        LARGE_PROMO_CARD("LARGE_PROMO_CARD"),
        SMALL_HORIZONTAL_PROMO_CARD("SMALL_HORIZONTAL_PROMO_CARD"),
        SMALL_VERTICAL_PROMO_CARD("SMALL_VERTICAL_PROMO_CARD"),
        SMALL_CAROUSEL_PROMO_CARD("SMALL_CAROUSEL_PROMO_CARD"),
        IMAGE_LED_PROMO_CARD("IMAGE_LED_PROMO_CARD"),
        VIDEO_PACKAGE_PROMO_CARD("VIDEO_PACKAGE_PROMO_CARD"),
        EMPHASISED_PROMO_CARD("EMPHASISED_PROMO_CARD"),
        PORTRAIT_PROMO_CARD("PORTRAIT_PROMO_CARD"),
        HERO_PROMO_CARD("HERO_PROMO_CARD"),
        TEXT_PROMO_CARD("TEXT_PROMO_CARD"),
        BADGE_LED_PROMO_CARD("BADGE_LED_PROMO_CARD"),
        HIGHLIGHTED_PROMO_CARD("HIGHLIGHTED_PROMO_CARD"),
        SQUARE_PROMO_CARD("SQUARE_PROMO_CARD"),
        SQUARE_TEXT_OVER_IMAGE_PROMO_CARD("SQUARE_TEXT_OVER_IMAGE_PROMO_CARD"),
        IMPACTFUL_TEXT_PROMO_CARD("IMPACTFUL_TEXT_PROMO_CARD"),
    }
}
