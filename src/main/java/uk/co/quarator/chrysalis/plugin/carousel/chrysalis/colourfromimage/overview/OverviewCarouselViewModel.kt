/*
 * Cell model for one overview carousel: its title, the cards to show and the tracked events posted
 * when the user scrolls.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.overview

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.colourfromimage.ColourFromImageCarouselItem
import uk.co.quarator.rubik.content.TrackedEvent
import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class OverviewCarouselViewModel(
    val title: String,
    val cards: List<ColourFromImageCarouselItem>,
    val trackedEvents: List<TrackedEvent>
) : CellViewModel()
