/*
 * Models what a screen shows: a loading state, or loaded content with scroll-to-top and refresh
 * flags.
 */
package uk.co.quarator.appcore.renderer.integrations

import uk.co.quarator.appcore.renderer.shared.datatypes.Content

sealed class AppCoreScreenUIState
private constructor(
    open val isRefreshing: Boolean
) {
    // Passes true, so Loading always reports isRefreshing as true.
    data object Loading: AppCoreScreenUIState(true)
    data class Loaded(
        val content: List<Content>,
        val scrollToTop: Boolean = false,
        override val isRefreshing: Boolean = false
    ) : AppCoreScreenUIState(isRefreshing)
}
