/*
 * Decides from the current configuration's screen width whether a page counts as expanded, then
 * provides LocalScreenSpacing to the wrapped content, so CellSpacing sides set to Spacing.Theme
 * resolve to this page's horizontal edge spacing and vertical item spacing.
 */
package uk.co.quarator.appcore.renderer.internal.appcoretheme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.LocalScreenSpacing
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.ScreenSpacing
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.AppCorePageSpacing
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.PageTheme
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.ResponsiveSpacing

/**
 * Applies a page's spacing: on screens at least minimumExpandedScreenWidth dp wide the expanded
 * values, elsewhere the default ones.
 */
class PageThemeImpl(
    override val appCorePageSpacing: AppCorePageSpacing,
    override val minimumExpandedScreenWidth: Int,
) : PageTheme {

    /**
     * The comparison is inclusive: with a minimum of 600, a 600 dp screen is expanded and a 599 dp
     * one is not.
     */
    @Composable
    fun isExpanded(): Boolean = LocalConfiguration.current.screenWidthDp >= minimumExpandedScreenWidth

    @Composable
    fun Apply(content: @Composable () -> Unit) {
        // This is read up front because the local dp() below is not composable and cannot call
        // isExpanded itself.
        val wide = isExpanded()
        // For example, a ResponsiveSpacing with default 16 and expanded 24 gives 24.dp on a wide
        // screen and 16.dp elsewhere.
        fun ResponsiveSpacing.dp() = (if (wide) this.expanded else this.default).dp
        CompositionLocalProvider(
            LocalScreenSpacing provides ScreenSpacing(
                horizontal = appCorePageSpacing.horizontalEdgeSpacingToContent.dp(),
                vertical = appCorePageSpacing.verticalPageItemSpacing.dp(),
            ),
            content = content,
        )
    }
}
