/*
 * Previews the banner cell with Spacing.Theme both above and below, using the light-mode banner
 * preview as content inside ComponentPreviewWithUiModePreviews.
 */
package uk.co.quarator.appcore.renderer.component.ctabanner

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

@Composable
internal fun Theme_Spacing_CallToActionBannerPreview() = ComponentPreviewWithUiModePreviews {
    CallToActionBannerCell(
        spacing = CellSpacing(top = Spacing.Theme, bottom = Spacing.Theme),
        content = { Light_Mode_CallToActionBannerPreview() }
    )
}
