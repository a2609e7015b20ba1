package uk.co.quarator.rubik.content.presentation

import kotlinx.parcelize.Parcelize

/**
 * A presentation this app does not know; no screen opens it.
 */
@Parcelize
object UnsupportedPresentation : Presentation
