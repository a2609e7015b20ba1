/*
 * Wraps arbitrary composable content in a Box padded by the cell's outer spacing and anchored to
 * its top-start corner.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

@Composable
fun BillboardPromoCell(
    cellSpacing: CellSpacing,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.padding(cellSpacing.outerSpacing()),
        contentAlignment = Alignment.TopStart,
    ) {
        content.invoke()
    }
}
