/*
 * Gives composables read access to the service theme in effect and ways to set one. The getters of
 * ServiceTheme read composition locals and MaterialTheme, so they only see what a theme further up
 * the tree provided. serviceTheme maps each Service to its theme, ApplyServiceTheme applies that
 * theme around content, and ApplyCustomTheme looks a custom theme up in what LocalCustomThemes
 * holds.
 */
package uk.co.quarator.appcore.renderer.theme.api

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import uk.co.quarator.appcore.renderer.theme.api.model.Assets
import uk.co.quarator.appcore.renderer.theme.api.model.CustomTheme
import uk.co.quarator.appcore.renderer.theme.api.model.ExtendedColors
import uk.co.quarator.appcore.renderer.theme.api.model.ExtendedTypography
import uk.co.quarator.appcore.renderer.theme.api.model.Service
import uk.co.quarator.appcore.renderer.theme.assets.LocalAssets
import uk.co.quarator.appcore.renderer.theme.color.LocalExtendedColors
import uk.co.quarator.appcore.renderer.theme.core.ServiceThemeImpl
import uk.co.quarator.appcore.renderer.theme.customtheme.LocalCustomThemes
import uk.co.quarator.appcore.renderer.theme.services.bitesizeServiceTheme
import uk.co.quarator.appcore.renderer.theme.services.iPlayerServiceTheme
import uk.co.quarator.appcore.renderer.theme.services.neutralServiceTheme
import uk.co.quarator.appcore.renderer.theme.services.newsServiceTheme
import uk.co.quarator.appcore.renderer.theme.services.soundsServiceTheme
import uk.co.quarator.appcore.renderer.theme.services.sportServiceTheme
import uk.co.quarator.appcore.renderer.theme.services.weatherServiceTheme

/**
 * This local has no default: reading it outside a provider throws IllegalStateException with this
 * message, whereas LocalAssets falls back to the light-mode assets.
 */
val LocalExtendedTypography: ProvidableCompositionLocal<ExtendedTypography> = staticCompositionLocalOf {
    error("No ExtendedTypography provided: wrap the content in a service theme")
}

/**
 * The values of the service theme applied around the caller.
 */
object ServiceTheme {
    /**
     * ReadOnlyComposable getters only read locals, so they add no group to the composition.
     */
    val assets: Assets
        @Composable
        @ReadOnlyComposable
        get() = LocalAssets.current

    val extendedColors: ExtendedColors
        @Composable
        @ReadOnlyComposable
        get() = LocalExtendedColors.current

    val extendedTypography: ExtendedTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalExtendedTypography.current

    /**
     * This value comes from the nearest MaterialTheme, not from a local of this library.
     */
    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography
}

/**
 * There is no else branch, so the when must cover every Service, and a new Service value will not
 * compile until it is mapped here.
 */
fun Service.serviceTheme(): ServiceThemeImpl = when (this) {
    Service.Neutral -> neutralServiceTheme
    Service.News -> newsServiceTheme
    Service.Sport -> sportServiceTheme
    Service.Bitesize -> bitesizeServiceTheme
    Service.IPlayer -> iPlayerServiceTheme
    Service.Sounds -> soundsServiceTheme
    Service.Weather -> weatherServiceTheme
}

@Composable
fun ApplyServiceTheme(service: Service, content: @Composable () -> Unit) =
    service.serviceTheme().Apply(content = content)

/**
 * Draws content in the given custom theme of the service theme around it; where none is set up
 * the content is drawn as it is.
 */
@Composable
fun ApplyCustomTheme(theme: CustomTheme, content: @Composable () -> Unit) {
    // The lookup is null when the surrounding theme has no entry for this custom theme; the
    // content is then drawn unchanged instead of failing.
    val applicator = LocalCustomThemes.current[theme]
    if (applicator != null) applicator.Apply(content) else content()
}
