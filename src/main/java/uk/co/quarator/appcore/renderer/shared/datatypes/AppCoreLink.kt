package uk.co.quarator.appcore.renderer.shared.datatypes

/**
 * Where a tap on an item leads: a [Link] to other content, or [RefreshLink] to reload the screen.
 */
sealed interface AppCoreLink
