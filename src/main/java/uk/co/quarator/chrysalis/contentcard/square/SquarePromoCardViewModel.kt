/*
 * Holds the immutable data for one card render. The presenter shown reads every field except
 * cardIntent, and it hides a part when its nullable field is null.
 */
package uk.co.quarator.chrysalis.contentcard.square

import uk.co.quarator.chrysalis.plugin.cell.model.Image
import uk.co.quarator.chrysalis.plugin.cell.model.MediaBadge
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.plugin.cell.CellViewModel
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

data class SquarePromoCardViewModel(
    val title: String,
    val timestamp: String?,
    val cardIntent: PluginItemEvent.ItemClickEvent?,
    val image: Image?,
    val imageSizingMethod: ImageSizingMethod,
    val isRead: Boolean,
    val alertBadge: AlertBadge?,
    val mediaBadge: MediaBadge?
) : CellViewModel()
