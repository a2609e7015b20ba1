package uk.co.quarator.appcore.renderer.component.promo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

/**
 * A promo inside the cell's outer spacing.
 */
@Composable
fun PromoCell(
    cellSpacing: CellSpacing,
    content: @Composable () -> Unit,
) {
    Box(Modifier.padding(cellSpacing.outerSpacing())) {
        content()
    }
}

/**
 * The element the promo cell previews draw inside their spacing.
 */
internal object PromoCellPreviews {
    val preview: @Composable () -> Unit = { Text("Promo") }
}
