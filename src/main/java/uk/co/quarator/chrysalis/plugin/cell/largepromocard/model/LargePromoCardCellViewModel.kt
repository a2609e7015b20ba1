/*
 * Immutable data for one large promo card cell: a title, an optional image with its sizing method,
 * a last-updated value, an optional click event and optional badges.
 */
package uk.co.quarator.chrysalis.plugin.cell.largepromocard.model

import uk.co.quarator.chrysalis.plugin.cell.model.Image
import uk.co.quarator.chrysalis.plugin.cell.model.ImageSizingMethod
import uk.co.quarator.chrysalis.plugin.cell.model.LastUpdated
import uk.co.quarator.chrysalis.plugin.cell.model.LiveBadge
import uk.co.quarator.chrysalis.plugin.cell.model.MediaBadge
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/**
 * As a data class, two instances with equal fields compare equal.
 */
data class LargePromoCardCellViewModel(
    val title: String,
    val image: Image?,
    val lastUpdated: LastUpdated,
    val cardIntent: PluginItemEvent.ItemClickEvent?,
    val imageSizingMethod: ImageSizingMethod,
    val mediaBadge: MediaBadge?,
    val liveBadge: LiveBadge?
) : CellViewModel()
