package uk.co.quarator.rubik.content.presentation

import kotlinx.parcelize.Parcelize

/**
 * Played as audio.
 */
@Parcelize
object AudioPresentation : Presentation
