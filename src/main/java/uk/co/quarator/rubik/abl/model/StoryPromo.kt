/*
 * A story promo content item in which style, language code, text and link are required; the JSON
 * key subtext fills subText through Gson's SerializedName.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep holds the class and its field names through code shrinking, which Gson needs because it
 * matches JSON keys to fields by name.
 */
@Keep
data class StoryPromo(
    val style: Style,
    val languageCode: String,
    val text: String,
    val link: Link,
    @SerializedName("subtext") val subText: String? = null,
    val uasToken: String? = null,
    val updated: Long? = null,
    val topic: Topic? = null,
    val image: Image? = null,
    val badges: List<Badge>? = null
) : ContentItem {
    /**
     * Each style's value string equals its constant name.
     */
    enum class Style(val value: String) {
        GALLERY_PROMO_CARD("GALLERY_PROMO_CARD"),
        LARGE_PROMO_CARD("LARGE_PROMO_CARD"),
        SMALL_HORIZONTAL_PROMO_CARD("SMALL_HORIZONTAL_PROMO_CARD"),
        SMALL_VERTICAL_PROMO_CARD("SMALL_VERTICAL_PROMO_CARD"),
        SMALL_CAROUSEL_PROMO_CARD("SMALL_CAROUSEL_PROMO_CARD"),
        IMAGE_LED_PROMO_CARD("IMAGE_LED_PROMO_CARD"),
        VIDEO_PACKAGE_PROMO_CARD("VIDEO_PACKAGE_PROMO_CARD"),
        TEXT_PROMO_CARD("TEXT_PROMO_CARD");
    }
}
