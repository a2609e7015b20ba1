package uk.co.quarator.chrysalis.plugin.cell.smallhorizontalpromocard.model

import uk.co.quarator.chrysalis.plugin.cell.model.Image
import uk.co.quarator.chrysalis.plugin.cell.model.ImageSizingMethod
import uk.co.quarator.chrysalis.plugin.cell.model.MediaBadge
import uk.co.quarator.rubik.content.badge.LiveBadge
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent
import uk.co.quarator.rubik.rubiktime.LastUpdated

/**
 * What a small horizontal promo card shows. A null cardIntent makes the card do nothing on a tap.
 */
data class SmallHorizontalPromoCardViewModel(
    val title: String,
    val lastUpdated: LastUpdated,
    val image: Image?,
    val imageSizingMethod: ImageSizingMethod,
    val liveBadge: LiveBadge?,
    val mediaBadge: MediaBadge?,
    val isRead: Boolean,
    val cardIntent: PluginItemEvent.ItemClickEvent?,
) : CellViewModel()
