package uk.co.quarator.appcore.renderer.component.divider

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

// Places the content in a box padded by the cell's outer spacing.
@Composable
fun DividerCell(cellSpacing: CellSpacing, content: @Composable () -> Unit) {
    // Padding comes only from the outer spacing; the content is drawn as given inside it.
    Box(modifier = Modifier.padding(cellSpacing.outerSpacing())) {
        content()
    }
}
