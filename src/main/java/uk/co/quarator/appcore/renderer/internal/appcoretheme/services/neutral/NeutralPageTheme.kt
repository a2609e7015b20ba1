/*
 * Builds the neutral theme's page settings by passing four responsive spacing steps and the number
 * 600 to PageThemeImpl.
 */
package uk.co.quarator.appcore.renderer.internal.appcoretheme.services.neutral

import uk.co.quarator.appcore.renderer.internal.appcoretheme.PageThemeImpl
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.AppCorePageSpacing
import uk.co.quarator.appcore.renderer.shared.appcoretheme.page.ResponsiveSpacing

/**
 * Arguments are positional, so reordering the four spacings changes which page spacing each one
 * fills.
 */
val neutralPageTheme = PageThemeImpl(
    AppCorePageSpacing(
        ResponsiveSpacing.Four,
        ResponsiveSpacing.OnePointFive,
        ResponsiveSpacing.Four,
        ResponsiveSpacing.Seven,
    ),
    600,
)
