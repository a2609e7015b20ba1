/*
 * Lays out the news home screen as a Material 3 Scaffold with HomeTopBar on top and the shared
 * AppCoreScreen renderer as its body. Both parts use the same uiStateHolder, so a tap on the logo
 * scrolls the rendered content back to the top.
 */
package uk.co.quarator.chrysalis.discovery.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.integrations.AppCoreScreenUIStateHolder
import uk.co.quarator.appcore.renderer.integrations.ui.AppCoreScreen
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer

@Composable
fun NewsHomeScreen(
    uiStateHolder: AppCoreScreenUIStateHolder,
    renderer: AppCoreRenderer,
    onAccount: () -> Unit
) {

    // The content lambda's paddingValues are applied to AppCoreScreen, so its items start below
    // the top bar instead of under it.
    Scaffold(
        topBar = {
            HomeTopBar(onLogoClick = { uiStateHolder.scrollToTop() }, onAccount = onAccount)
        },
        containerColor = AppCoreTheme.colors.surface,
        content = { paddingValues: PaddingValues ->
            AppCoreScreen(
                uiStateHolder = uiStateHolder,
                renderer = renderer,
                modifier = Modifier.padding(paddingValues)
            )
        }
    )
}
