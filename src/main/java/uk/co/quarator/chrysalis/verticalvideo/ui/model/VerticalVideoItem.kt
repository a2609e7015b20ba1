package uk.co.quarator.chrysalis.verticalvideo.ui.model

/**
 * One portrait video: its version id, headline, holding image, duration, episode id and title.
 */
data class VerticalVideoItem(
    val pid: String,
    val label: String,
    val imageSource: String?,
    val duration: Long,
    val url: String?,
    val title: String?
)
