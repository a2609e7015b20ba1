package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.link.Link

/**
 * A promo for a set of portrait video stories; updated is epoch millis.
 */
@Parcelize
data class VideoPackage(
    val link: Link,
    val stories: List<VideoPortraitStory>,
    val languageCode: String,
    val updated: Long? = null,
    val supportedWidths: List<Int>? = null
) : Content
