/*
 * Previews the banner cell with CellSpacing's default arguments; among these previews it is the
 * only one also annotated with UiModePreview.
 */
package uk.co.quarator.appcore.renderer.component.ctabanner

import androidx.compose.runtime.Composable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing

@UiModePreview
@Composable
internal fun Default_Spacing_CallToActionBannerPreview() = ComponentPreviewWithUiModePreviews {
    CallToActionBannerCell(
        spacing = CellSpacing(),
        content = { Light_Mode_CallToActionBannerPreview() }
    )
}
