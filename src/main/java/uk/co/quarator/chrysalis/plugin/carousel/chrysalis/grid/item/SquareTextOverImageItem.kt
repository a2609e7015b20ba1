package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.grid.item

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.shared.items.Image
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent

/** One square card of the grid carousel: its text drawn over its image; a tap sends event. */
data class SquareTextOverImageItem(
    val text: String,
    val image: Image?,
    val event: PluginItemEvent.ItemClickEvent,
)
