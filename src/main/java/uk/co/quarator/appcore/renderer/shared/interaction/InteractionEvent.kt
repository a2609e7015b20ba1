package uk.co.quarator.appcore.renderer.shared.interaction

/**
 * What the user or the screen's lifecycle did, as the renderer reports it to its host.
 */
sealed interface InteractionEvent
