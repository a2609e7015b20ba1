package uk.co.quarator.appcore.renderer.integrations

import kotlinx.coroutines.flow.StateFlow
import uk.co.quarator.appcore.renderer.shared.interaction.InteractionEvent

/**
 * What an app-core screen reads its state from and reports its events to.
 */
interface AppCoreScreenUIStateHolder {
    val uiState: StateFlow<AppCoreScreenUIState>

    fun onEvent(event: InteractionEvent)

    /**
     * Called by the screen once it has scrolled to the top on request.
     */
    fun resetScrollToTopFlag()

    fun scrollToTop()
}
