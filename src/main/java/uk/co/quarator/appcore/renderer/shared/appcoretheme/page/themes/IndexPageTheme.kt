/*
 * Defines a single PageTheme as an anonymous object with fixed page spacing and a minimum expanded
 * screen width of 600.
 */
package uk.co.quarator.appcore.renderer.shared.appcoretheme.page.themes

import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.AppCorePageSpacing
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.PageTheme
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.ResponsiveSpacing

val indexPageTheme: PageTheme = object : PageTheme {
    // Edges use Four (16 default, 32 expanded), collection items Two (10, 20), page items Four,
    // and the bottom edge Seven (32, 48).
    override val appCorePageSpacing: AppCorePageSpacing =
        AppCorePageSpacing(
            horizontalEdgeSpacingToContent = ResponsiveSpacing.Four,
            horizontalCollectionItemSpacing = ResponsiveSpacing.Two,
            verticalPageItemSpacing = ResponsiveSpacing.Four,
            bottomEdgeSpacingToContent = ResponsiveSpacing.Seven
        )
    override val minimumExpandedScreenWidth: Int = 600
}
