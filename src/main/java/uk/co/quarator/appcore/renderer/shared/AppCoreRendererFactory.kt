package uk.co.quarator.appcore.renderer.shared

import uk.co.quarator.appcore.renderer.shared.interaction.EventHandler

/**
 * Makes an app's renderer; every event the renderer raises goes to the given handler.
 */
interface AppCoreRendererFactory {
    fun renderer(eventHandler: EventHandler): AppCoreRenderer
}
