/*
 * A content item grouping portrait stories behind a link, with an optional update time and
 * supported widths.
 */
package uk.co.quarator.rubik.abl.model

import androidx.annotation.Keep

@Keep
data class VideoPackage(
    val link: Link,
    val stories: List<VideoPortraitStory>,
    val languageCode: String,
    val updated: Long? = null,
    val supportedWidths: List<Int>? = null
) : ContentItem
