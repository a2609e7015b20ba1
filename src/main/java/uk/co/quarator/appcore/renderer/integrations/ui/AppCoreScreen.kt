package uk.co.quarator.appcore.renderer.integrations.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import uk.co.quarator.appcore.renderer.integrations.AppCoreScreenUIState
import uk.co.quarator.appcore.renderer.integrations.AppCoreScreenUIStateHolder
import uk.co.quarator.appcore.renderer.integrations.ui.support.LifecycleEventListener
import uk.co.quarator.appcore.renderer.integrations.ui.support.UpdateScrollInfoWhenDistinct
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.RefreshLink
import uk.co.quarator.appcore.renderer.shared.interaction.OpenLinkEvent
import uk.co.quarator.appcore.renderer.shared.interaction.ScrollEvent

/**
 * A screen of app-core content: a progress indicator while loading, then a list of the loaded
 * items, each drawn by the renderer, in the renderer's app-core theme. Pulling the list down asks
 * for a refresh (an OpenLinkEvent with RefreshLink); the holder's lifecycle and scroll events
 * are reported to it, and a scroll-to-top request is carried out and then cleared.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppCoreScreen(
    uiStateHolder: AppCoreScreenUIStateHolder,
    renderer: AppCoreRenderer,
    modifier: Modifier = Modifier,
) {
    LifecycleEventListener(uiStateHolder)
    // Read once per holder: a holder may build a new flow on every read of uiState.
    val uiStateFlow = remember(uiStateHolder) { uiStateHolder.uiState }
    val uiState by uiStateFlow.collectAsStateWithLifecycle()
    renderer.appCoreTheme.Apply {
        when (val state = uiState) {
            is AppCoreScreenUIState.Loading ->
                Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }

            is AppCoreScreenUIState.Loaded -> {
                val listState = rememberLazyListState()
                if (state.scrollToTop) {
                    LaunchedEffect(state) {
                        listState.animateScrollToItem(0)
                        uiStateHolder.resetScrollToTopFlag()
                    }
                }
                listState.UpdateScrollInfoWhenDistinct { uiStateHolder.onEvent(ScrollEvent(it)) }
                PullToRefreshBox(
                    isRefreshing = state.isRefreshing,
                    onRefresh = { uiStateHolder.onEvent(OpenLinkEvent(RefreshLink)) },
                    modifier = modifier.fillMaxSize(),
                ) {
                    LazyColumn(
                        state = listState,
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(bottom = renderer.appCoreTheme.pageTheme.bottomSpacing()),
                    ) {
                        itemsIndexed(state.content) { _, item ->
                            renderer.ComposableForData(item)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun uk.co.quarator.appcore.renderer.internal.appcoretheme.PageThemeImpl.bottomSpacing() =
    appCorePageSpacing.bottomEdgeSpacingToContent.let { if (isExpanded()) it.expanded else it.default }.dp
