/*
 * Draws a horizontal divider. DividerPlugin passes the data to DividerComposable, which pads a
 * cell with the data's top and bottom gaps and the theme's side insets, then draws the themed line
 * inside it.
 */
package uk.co.quarator.appcore.renderer.component.divider

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.component.divider.datatypes.DividerData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * The renderer is ignored because a divider has no children.
 */
class DividerPlugin : RendererPlugin<DividerData> {
    @Composable
    override fun Composable(data: DividerData, renderer: AppCoreRenderer) = DividerComposable(data)
}

/**
 * The divider inset by the screen's horizontal spacing, with the data's gaps above and below.
 */
@Composable
fun DividerComposable(data: DividerData) =
    DividerCell(
        CellSpacing(top = data.topPadding, bottom = data.bottomPadding, start = Spacing.Theme, end = Spacing.Theme),
    ) {
        Divider()
    }

/**
 * The thickness and colour come from the theme, so Divider looks the same whether or not it sits
 * inside a cell.
 */
@Composable
fun Divider() =
    HorizontalDivider(
        thickness = AppCoreTheme.sizes.outlineSmall,
        color = AppCoreTheme.colors.outlineVariant,
    )
