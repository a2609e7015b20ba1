package uk.co.quarator.appcore.renderer.shared.interaction

/**
 * Receives the interaction events of rendered content.
 */
fun interface EventHandler {
    fun handleEvent(event: InteractionEvent)
}
