package uk.co.quarator.appcore.renderer.shared.theme

/**
 * Gaps above and below, in dp.
 */
data class LinearSpacing(
    val top: Int,
    val bottom: Int,
)

/**
 * The vertical gaps of a page around its content, its items and its media.
 */
data class PageSpacing(
    val content: LinearSpacing,
    val items: LinearSpacing,
    val media: LinearSpacing,
)
