/*
 * Carries a daily briefing cell's title, subtitle and link as an immutable cell view model.
 */
package uk.co.quarator.chrysalis.dailybriefing

import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class DailyBriefingViewModel(
        val title: String,
        val subtitle: String,
        val link: Link
) : CellViewModel()
