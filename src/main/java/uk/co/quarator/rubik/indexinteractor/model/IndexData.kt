/*
 * Models each kind of item an index can hold as an immutable data class that implements one marker
 * interface. Carousel groups Story items, VideoPackage groups VideoPortraitStory items, and each
 * Story picks its card layout from Style.
 */
package uk.co.quarator.rubik.indexinteractor.model

import java.util.Date

@Deprecated("IndexData is deprecated in order to make rubik compatible with ABL, to be replaced with ContentItem")
interface IndexData {

    data class Carousel(val stories: List<Story>) : IndexData

    data class Copyright(val lastUpdated: Long) : IndexData

    data class EmbeddedMedia(
        val title: String?,
        val isVideo: Boolean,
        val isLive: Boolean,
        val autoPlay: Boolean,
        val imageId: String?,
        val vpid: String,
        val caption: String?,
        val guidance: String?
    ) : IndexData

    data class SectionHeader(val title: String, val link: Link?) : IndexData

    /**
     * Null badgeContent and an empty list are distinct values, so callers may need to handle both.
     */
    data class Story(
        val style: Style,
        val languageCode: String,
        val text: String,
        val subText: String?,
        val updated: Date?,
        val link: Link,
        val topic: Topic?,
        val image: ImageSource?,
        val media: Media?,
        val badgeContent: ArrayList<BadgeContent>?
    ) : IndexData

    /**
     * supportedWidths defaults to null, so callers can leave it out.
     */
    data class VideoPackage(
        val link: Link,
        val stories: List<VideoPortraitStory>,
        val updated: Date?,
        val languageCode: String,
        val supportedWidths: ArrayList<Int>? = null
    ) : IndexData

    data class VideoPortraitStory(
        val id: String,
        val url: String,
        val title: String,
        val summary: String,
        val section: String?,
        val imageSource: ImageSource?,
        val mediaSource: MediaSource?,
        val episodePid: String?
    ) : IndexData

    enum class Style {
        LARGE_PROMO_CARD,
        SMALL_HORIZONTAL_PROMO_CARD,
        SMALL_VERTICAL_PROMO_CARD,
        SMALL_CAROUSEL_PROMO_CARD,
        IMAGE_LED_PROMO_CARD,
        VIDEO_PACKAGE_PROMO_CARD
    }
}
