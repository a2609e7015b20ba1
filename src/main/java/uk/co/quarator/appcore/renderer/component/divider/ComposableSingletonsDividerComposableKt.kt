/*
 * Provides two preview lambdas, one drawing a bare Divider and one rendering DividerComposable
 * from DividerData.
 */
package uk.co.quarator.appcore.renderer.component.divider

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.divider.datatypes.DividerData
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

// Shared composable content for the divider composable previews.
object ComposableSingletonsDividerComposableKt {

    internal val divider: @Composable () -> Unit = {
        Divider()
    }

    /**
     * Passes Theme as both of DividerData's positional spacing arguments.
     */
    internal val themeSpacingDivider: @Composable () -> Unit = {
        DividerComposable(DividerData(Spacing.Theme, Spacing.Theme))
    }
}
