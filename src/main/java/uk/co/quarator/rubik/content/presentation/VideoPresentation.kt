package uk.co.quarator.rubik.content.presentation

import kotlinx.parcelize.Parcelize

/**
 * Played as video.
 */
@Parcelize
object VideoPresentation : Presentation
