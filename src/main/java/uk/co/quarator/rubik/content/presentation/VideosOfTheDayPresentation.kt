package uk.co.quarator.rubik.content.presentation

import kotlinx.parcelize.Parcelize

/**
 * Opens the videos of the day.
 */
@Parcelize
object VideosOfTheDayPresentation : Presentation
