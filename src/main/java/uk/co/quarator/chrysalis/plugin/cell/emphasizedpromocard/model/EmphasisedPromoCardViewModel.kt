package uk.co.quarator.chrysalis.plugin.cell.emphasizedpromocard.model

import androidx.annotation.DrawableRes
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.LastUpdated

/**
 * The emphasised promo card of the top stories carousels: a live story shows no time, a null image
 * skips image loading and a null cardIntent makes a tap do nothing.
 */
data class EmphasisedPromoCardViewModel(
    val title: String,
    val lastUpdated: LastUpdated,
    val isRead: Boolean,
    val isLive: Boolean,
    val image: Image?,
    val imageSizingMethod: EmphasisedImageSizingMethod,
    val badges: EmphasisedBadges,
    val cardIntent: PluginItemEvent.ItemClickEvent?,
) : CellViewModel()

/** The card's image: its url template, drawn in a circle when circular. */
data class Image(val url: String, val circular: Boolean = false)

/** The badge over the card's image and the media badge under it; null shows none. */
data class EmphasisedBadges(val topBadge: EmphasizedTopBadge?, val bottomBadge: EmphasizedBottomBadge?)

sealed class EmphasizedTopBadge {
    abstract val title: String

    /** The card's place in a ranked list, e.g. "1". */
    data class OrderedBadge(override val title: String) : EmphasizedTopBadge()
    data class LiveBadge(override val title: String) : EmphasizedTopBadge()
}

/** A video or audio mark: its duration text (none when unknown), icon and spoken duration. */
sealed class EmphasizedBottomBadge {
    abstract val text: String?
    abstract val icon: Int
    abstract val accessibleDuration: String?

    data class Video(override val text: String?, @DrawableRes override val icon: Int, override val accessibleDuration: String?) : EmphasizedBottomBadge()
    data class Audio(override val text: String?, @DrawableRes override val icon: Int, override val accessibleDuration: String?) : EmphasizedBottomBadge()
}

/** How the image url is sized for the width it is drawn at. */
sealed class EmphasisedImageSizingMethod {
    data class Legacy(val expectsWidth: Boolean, val supportedWidths: List<Int>?) : EmphasisedImageSizingMethod()
    data class ExactWidth(val widthToken: String) : EmphasisedImageSizingMethod()
    data class SpecificWidths(val widthToken: String, val widths: List<Int>) : EmphasisedImageSizingMethod()
    data class WidthMultipleOf(val widthToken: String, val multipleOf: Int) : EmphasisedImageSizingMethod()
    object NoWidth : EmphasisedImageSizingMethod()
}
