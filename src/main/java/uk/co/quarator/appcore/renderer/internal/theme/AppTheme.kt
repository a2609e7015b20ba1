package uk.co.quarator.appcore.renderer.internal.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import uk.co.quarator.appcore.renderer.internal.theme.assets.AdaptiveAssets
import uk.co.quarator.appcore.renderer.internal.theme.assets.localAssets
import uk.co.quarator.appcore.renderer.internal.theme.color.AdaptiveColor
import uk.co.quarator.appcore.renderer.internal.theme.color.localColors
import uk.co.quarator.appcore.renderer.internal.theme.space.size.AdaptiveSize
import uk.co.quarator.appcore.renderer.internal.theme.space.size.localSizes
import uk.co.quarator.appcore.renderer.internal.theme.space.spacing.AdaptiveSpacing
import uk.co.quarator.appcore.renderer.internal.theme.space.spacing.localSpacing
import uk.co.quarator.appcore.renderer.internal.theme.typography.AdaptiveTypography
import uk.co.quarator.appcore.renderer.internal.theme.typography.localTypography

/**
 * ReplaceWith lets the IDE rewrite uses of AppTheme to AppCoreTheme.
 */
@Deprecated(
  "Replace with AppCoreTheme",
  ReplaceWith("uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme")
)
/**
 * Every getter reads a composition local, so it can only be called from composable code. It
 * returns the value from the nearest provider above the caller. ReadOnlyComposable marks these
 * reads as side-effect free, so calling them adds no group of its own.
 */
public object AppTheme {

  /**
   * Returns the current AdaptiveAssets at the call site's position in the hierarchy.
   */
  @get:Composable
  @get:ReadOnlyComposable
  public val assets: AdaptiveAssets
    get() = localAssets.current

  /**
   * Returns the current AdaptiveColor at the call site's position in the hierarchy.
   */
  @get:Composable
  @get:ReadOnlyComposable
  public val colors: AdaptiveColor
    get() = localColors.current

  /**
   * Returns the current AdaptiveSize at the call site's position in the hierarchy.
   */
  @get:Composable
  @get:ReadOnlyComposable
  public val sizes: AdaptiveSize
    get() = localSizes.current

  /**
   * Returns the current AdaptiveSpacing at the call site's position in the hierarchy.
   */
  @get:Composable
  @get:ReadOnlyComposable
  public val spacing: AdaptiveSpacing
    get() = localSpacing.current

  /**
   * Returns the current AdaptiveTypography at the call site's position in the hierarchy.
   */
  @get:Composable
  @get:ReadOnlyComposable
  public val typography: AdaptiveTypography
    get() = localTypography.current
}
