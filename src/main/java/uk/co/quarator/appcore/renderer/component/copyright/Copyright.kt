package uk.co.quarator.appcore.renderer.component.copyright

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import java.time.Instant
import uk.co.quarator.appcore.renderer.component.copyright.datatypes.CopyrightData
import uk.co.quarator.appcore.renderer.internal.RendererPlugin
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.SelectAppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

class CopyrightPlugin : RendererPlugin<CopyrightData> {
    @Composable
    override fun Composable(data: CopyrightData, renderer: AppCoreRenderer) = CopyrightComposable(data)
}

/**
 * The copyright line for the year of the data's timestamp in its time zone, below the data's top
 * margin; the debug label, where set, replaces the usual one.
 */
@Composable
fun CopyrightComposable(data: CopyrightData) {
    // The year depends on the zone: epoch second 0 falls in 1970 in UTC but in 1969 in
    // America/New_York, where it is the evening of 31 December.
    val year = Instant.ofEpochSecond(data.timestampInSeconds).atZone(data.zoneId).year
    // The side insets come from the theme, and no bottom spacing is set.
    CopyrightCell(CellSpacing(top = data.topMargin, start = Spacing.Theme, end = Spacing.Theme)) {
        Copyright(data.debugLabel ?: R.string.copyright_label, year)
    }
}

@Composable
fun CopyrightCell(cellSpacing: CellSpacing, content: @Composable () -> Unit) {
    Box(
        Modifier
            .fillMaxWidth()
            .padding(cellSpacing.outerSpacing()),
    ) {
        content()
    }
}

/**
 * The label, given the year as its format argument.
 */
@Composable
fun Copyright(@StringRes label: Int, year: Int) {
    // stringResource formats the label with the year, as String.format would.
    Text(
        text = stringResource(label, year),
        style = AppCoreTheme.typography.bodySmall,
        color = AppCoreTheme.colors.onSurfaceVariant,
    )
}

@Composable
internal fun CopyrightPreview() = SelectAppCoreTheme {
    // A fixed year keeps the preview identical on every run.
    Copyright(R.string.copyright_label, 2030)
}
