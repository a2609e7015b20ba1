/*
 * A content item for one portrait story, with its own Media and an optional subtext, section and
 * image.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class VideoPortraitStory(
    val id: String,
    val url: String,
    val text: String,
    val media: Media,
    val subtext: String? = null,
    val section: String? = null,
    val image: Image? = null
) : ContentItem
