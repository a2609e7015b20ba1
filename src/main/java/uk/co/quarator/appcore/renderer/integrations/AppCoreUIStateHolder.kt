/*
 * Gives default behaviour to a screen state holder built from three mutable flows. uiState merges
 * the latest content, refresh and scroll values into one state, and shares it in scope while it
 * has collectors. scrollToTop sets the scroll flag, and resetScrollToTopFlag clears it.
 */
package uk.co.quarator.appcore.renderer.integrations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

interface AppCoreUIStateHolder : AppCoreScreenUIStateHolder {
    val appCoreState: MutableStateFlow<AppCoreScreenUIState>
    val scrollToTop: MutableStateFlow<Boolean>
    val isRefreshing: MutableStateFlow<Boolean>
    val scope: CoroutineScope

    override val uiState: StateFlow<AppCoreScreenUIState>
        get() = combine(
            appCoreState,
            isRefreshing,
            scrollToTop,
        ) { contentItems, isRefreshing, shouldScrollToTop ->
            when (contentItems) {
                is AppCoreScreenUIState.Loaded -> {
                    // The separate flows replace Loaded's own flags. For example, Loaded(content,
                    // false, false) with isRefreshing true and scrollToTop false becomes
                    // Loaded(content, false, true).
                    contentItems.copy(
                        scrollToTop = shouldScrollToTop,
                        isRefreshing = isRefreshing
                    )
                }

                else -> {
                    // Loading passes through unchanged, so its isRefreshing stays true whatever
                    // the flags hold.
                    contentItems
                }
            }
        }.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = AppCoreScreenUIState.Loading
        )

    override fun resetScrollToTopFlag() {
        scrollToTop.value = false
    }

    override fun scrollToTop() {
        scrollToTop.value = true
    }
}
