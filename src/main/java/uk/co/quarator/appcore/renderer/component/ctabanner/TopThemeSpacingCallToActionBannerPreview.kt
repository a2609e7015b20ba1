/*
 * Previews the banner cell with Spacing.Theme set only for the top and the bottom left at
 * CellSpacing's default, around the light-mode banner preview.
 */
package uk.co.quarator.appcore.renderer.component.ctabanner

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

@Composable
internal fun Top_Theme_Spacing_CallToActionBannerPreview() = ComponentPreviewWithUiModePreviews {
    CallToActionBannerCell(
        spacing = CellSpacing(top = Spacing.Theme),
        content = { Light_Mode_CallToActionBannerPreview() }
    )
}
