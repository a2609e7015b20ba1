package uk.co.quarator.rubik.content.presentation

import kotlinx.parcelize.Parcelize

/**
 * Shown as a web page; isExternal pages open outside the app.
 */
@Parcelize
data class WebPresentation(val isExternal: Boolean) : Presentation
