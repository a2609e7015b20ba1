/*
 * Gathers theme values behind one object, so composables read them through a single entry point.
 * Colors and typography come from MaterialTheme, extended colors, extended typography and assets
 * come from ServiceTheme, and spacing and sizes come from composition locals. Every getter is
 * composable, so it can only be read during composition. Each returns whatever the enclosing
 * providers supply, such as those set up by AppCoreThemeImpl.Apply.
 */
package uk.co.quarator.appcore.renderer.internal.appcoretheme

import android.annotation.SuppressLint
import androidx.annotation.RequiresPermission
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import uk.co.quarator.appcore.renderer.internal.appcoretheme.sizes.AppCoreSizes
import uk.co.quarator.appcore.renderer.internal.appcoretheme.sizes.LocalAppSizes
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.LocalScreenSpacing
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.ScreenSpacing
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.LocalStaticSpacing
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.StaticSpacing
import uk.co.quarator.appcore.renderer.theme.api.ServiceTheme
import uk.co.quarator.appcore.renderer.theme.api.model.Assets
import uk.co.quarator.appcore.renderer.theme.api.model.ExtendedColors
import uk.co.quarator.appcore.renderer.theme.api.model.ExtendedTypography

object AppCoreTheme {
    /**
     * Unlike the other getters here, this one is not marked ReadOnlyComposable.
     */
    val assets: Assets
        @SuppressLint("ComposeUnstableReceiver")
        @RequiresPermission.Read
        @Composable
        get() = ServiceTheme.assets

    /**
     * These are the Material colors, kept separate from the service-specific extendedColors below.
     */
    val colors: ColorScheme
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.colorScheme

    val extendedColors: ExtendedColors
        @Composable
        @ReadOnlyComposable
        get() = ServiceTheme.extendedColors

    val extendedTypography: ExtendedTypography
        @Composable
        @ReadOnlyComposable
        get() = ServiceTheme.extendedTypography

    /**
     * Comes from LocalScreenSpacing, which is separate from the LocalStaticSpacing read by spacing
     * below.
     */
    val screenSpacing: ScreenSpacing
        @Composable
        @ReadOnlyComposable
        get() = LocalScreenSpacing.current

    val sizes: AppCoreSizes
        @Composable
        @ReadOnlyComposable
        get() = LocalAppSizes.current


    val spacing: StaticSpacing
        @Composable
        @ReadOnlyComposable
        get() = LocalStaticSpacing.current

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography
}
