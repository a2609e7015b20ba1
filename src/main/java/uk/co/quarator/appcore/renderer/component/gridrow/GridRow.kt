package uk.co.quarator.appcore.renderer.component.gridrow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.component.gridrow.datatypes.GridRowData
import uk.co.quarator.appcore.renderer.component.richtext.RichTextPlugin
import uk.co.quarator.appcore.renderer.component.richtext.datatypes.TextData
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.LocalScreenSpacing
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.theme.api.ApplyCustomTheme
import uk.co.quarator.appcore.renderer.theme.api.model.CustomTheme

/**
 * Draws a row of items side by side. A Theme horizontal gap puts the screen's horizontal spacing
 * between the items; a Theme vertical gap puts its vertical spacing above and below the row.
 */
class GridRowPlugin : RendererPlugin<GridRowData> {
    @Composable
    override fun Composable(data: GridRowData, renderer: AppCoreRenderer) {
        val screen = LocalScreenSpacing.current
        GridRowCell(
            data.children,
            renderer,
            CellSpacing(top = data.topPadding, bottom = data.bottomPadding),
            data.customTheme,
            gap = if (data.horizontalGap == Spacing.Theme) screen.horizontal else 0.dp,
            ends = if (data.verticalGap == Spacing.Theme) screen.vertical else 0.dp,
        )
    }
}

/**
 * The row in its cell: inside the cell's spacing, in the custom theme where one is given.
 */
@Composable
fun GridRowCell(
    children: List<Content>,
    renderer: AppCoreRenderer,
    cellSpacing: CellSpacing,
    customTheme: CustomTheme?,
    gap: Dp = LocalScreenSpacing.current.horizontal,
    ends: Dp = 0.dp,
) {
    val row: @Composable () -> Unit = {
        Box(Modifier.fillMaxWidth().padding(cellSpacing.outerSpacing())) {
            GridRow(children, renderer, PaddingValues(vertical = ends), gap)
        }
    }
    if (customTheme != null) ApplyCustomTheme(customTheme, row) else row()
}

/**
 * The cells in one row of equal widths, tops aligned, gap apart.
 */
@Composable
fun GridRow(cells: List<Content>, renderer: AppCoreRenderer, contentPadding: PaddingValues, gap: Dp) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(gap),
        verticalAlignment = Alignment.Top,
    ) {
        cells.forEach { cell ->
            Box(Modifier.weight(1f)) { renderer.ComposableForData(cell) }
        }
    }
}

/**
 * Sample rows that the grid row previews draw.
 */
internal object GridRowCellPreviews {
    val children: List<Content> = listOf(TextData("First cell", emptyList()), TextData("Second cell", emptyList()))
    val renderer: AppCoreRenderer = AppCoreRendererImpl.Builder().registerPlugin(RichTextPlugin()).build()
    val customTheme: CustomTheme? = null
}

internal object GridRowPreviews {
    val cells: List<Content> = GridRowCellPreviews.children + TextData("Third cell", emptyList())
    val renderer: AppCoreRenderer = GridRowCellPreviews.renderer
}
