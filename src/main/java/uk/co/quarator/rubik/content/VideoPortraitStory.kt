package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize

/**
 * One story of a video package: a portrait video with its headline and section.
 */
@Parcelize
data class VideoPortraitStory(
    val id: String,
    val url: String,
    val text: String,
    val subtext: String? = null,
    val section: String? = null,
    val image: Image? = null,
    val video: Media
) : Content
