package uk.co.quarator.chrysalis.content.dailybriefing

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.presentation.Presentation

/**
 * Opens the daily briefing at its cover. It carries no options, so one instance serves every link.
 */
@Parcelize
data object CoverPresentation : Presentation
