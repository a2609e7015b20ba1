package uk.co.quarator.chrysalis.plugin.cell.model

import androidx.annotation.DrawableRes

/**
 * The audio or video mark on a card: the duration text shown (null when unknown), the icon, and
 * the duration as read out by accessibility services.
 */
sealed class MediaBadge {
    abstract val text: String?
    abstract val iconResId: Int
    abstract val accessibleDuration: String?

    data class AudioBadge(
        override val text: String?,
        @DrawableRes override val iconResId: Int,
        override val accessibleDuration: String?,
    ) : MediaBadge()

    data class VideoBadge(
        override val text: String?,
        @DrawableRes override val iconResId: Int,
        override val accessibleDuration: String?,
    ) : MediaBadge()
}
