/*
 * Supplies the fixed dark-mode colour values of the DarkPalette contract as one Kotlin singleton
 * object. Each role is first stored in a private Color constant and then exposed through a
 * matching override getter, so every palette read returns that same constant. All values are
 * opaque ARGB literals with no runtime computation, theme lookup or shared mutable state. Several
 * roles deliberately reuse one value, and some values mirror roles in NewsLightColors, so changing
 * one constant can break a pairing that other roles rely on.
 */
package uk.co.quarator.appcore.renderer.internal.appcoretheme.color

import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.shared.appcoretheme.DarkPalette

/**
 * As an object it is created once, when first accessed, and its constants are fixed from then on,
 * so every caller that reads the dark palette gets identical Color values.
 */
object NewsDarkColors : DarkPalette {
    /**
     * Compose's Color(Long) reads the literal as ARGB, so 0xFFFFB4A6 gives alpha 0xFF (fully
     * opaque), red 0xFF = 255, green 0xB4 = 180 and blue 0xA6 = 166.
     */
    private val primaryDarkColor: Color = Color(0xFFFFB4A6)
    /**
     * Each "on" colour is meant to sit on top of its partner role, so a changed fill needs its
     * "on" value checked again for contrast.
     */
    private val onPrimaryDarkColor: Color = Color(0xFF561E15)
    private val primaryContainerDarkColor: Color = Color(0xFF733429)
    private val onPrimaryContainerDarkColor: Color = Color(0xFFFFDAD4)
    private val secondaryDarkColor: Color = Color(0xFFE7BDB5)
    private val onSecondaryDarkColor: Color = Color(0xFF442A24)
    private val secondaryContainerDarkColor: Color = Color(0xFF5D3F3A)
    private val onSecondaryContainerDarkColor: Color = Color(0xFFFFDAD4)
    private val tertiaryDarkColor: Color = Color(0xFFDDC48C)
    private val onTertiaryDarkColor: Color = Color(0xFF3D2E04)
    private val tertiaryContainerDarkColor: Color = Color(0xFF554519)
    private val onTertiaryContainerDarkColor: Color = Color(0xFFFAE0A6)
    /**
     * The error group keeps the same four-part shape as primary, secondary and tertiary: a main
     * colour, its "on" colour, a container and an "on" container colour.
     */
    private val errorDarkColor: Color = Color(0xFFFFB4AB)
    private val onErrorDarkColor: Color = Color(0xFF690005)
    private val errorContainerDarkColor: Color = Color(0xFF93000A)
    private val onErrorContainerDarkColor: Color = Color(0xFFFFDAD6)
    /**
     * Background, surface, surfaceTint and surfaceDim all hold 0xFF1A1110, so editing only one of
     * them makes these roles stop matching.
     */
    private val backgroundDarkColor: Color = Color(0xFF1A1110)
    private val onBackgroundDarkColor: Color = Color(0xFFF1DFDB)
    private val surfaceDarkColor: Color = Color(0xFF1A1110)
    private val surfaceTintDarkColor: Color = Color(0xFF1A1110)
    private val onSurfaceDarkColor: Color = Color(0xFFF1DFDB)
    /**
     * This value is also used for outlineVariant, so outline variants in dark mode blend with
     * variant surfaces.
     */
    private val surfaceVariantDarkColor: Color = Color(0xFF534340)
    private val onSurfaceVariantDarkColor: Color = Color(0xFFD8C2BE)
    private val outlineDarkColor: Color = Color(0xFFA08C89)
    private val outlineVariantDarkColor: Color = Color(0xFF534340)
    private val scrimDarkColor: Color = Color(0xFF000000)
    /**
     * This matches onSurfaceDarkColor (0xFFF1DFDB): the inverse surface uses the normal text
     * colour as its fill.
     */
    private val inverseSurfaceDarkColor: Color = Color(0xFFF1DFDB)
    private val inverseOnSurfaceDarkColor: Color = Color(0xFF392E2C)
    /**
     * This is the same value as NewsLightColors' primary, just as NewsLightColors' inversePrimary
     * reuses this palette's primary 0xFFFFB4A6.
     */
    private val inversePrimaryDarkColor: Color = Color(0xFF904B3E)
    private val surfaceDimDarkColor: Color = Color(0xFF1A1110)
    private val surfaceBrightDarkColor: Color = Color(0xFF423735)
    /**
     * The container steps grow lighter from lowest to highest, 0xFF140C0B up to 0xFF3D3230, and
     * lowest sits darker than the 0xFF1A1110 surface; keep that order when tuning any single step.
     */
    private val surfaceContainerLowestDarkColor: Color = Color(0xFF140C0B)
    private val surfaceContainerLowDarkColor: Color = Color(0xFF231918)
    private val surfaceContainerDarkColor: Color = Color(0xFF271D1C)
    private val surfaceContainerHighDarkColor: Color = Color(0xFF322826)
    private val surfaceContainerHighestDarkColor: Color = Color(0xFF3D3230)
    /**
     * Each of the three custom colours follows the same pattern of four values as primary: main,
     * on, container and on-container.
     */
    private val customColor1DarkColor: Color = Color(0xFFA5D395)
    private val onCustomColor1DarkColor: Color = Color(0xFF12380B)
    private val customColor1ContainerDarkColor: Color = Color(0xFF294F20)
    /**
     * This is the same value as NewsLightColors' customColor1 container 0xFFC1EFAF; the other two
     * custom groups repeat this pairing.
     */
    private val onCustomColor1ContainerDarkColor: Color = Color(0xFFC1EFAF)
    private val customColor2DarkColor: Color = Color(0xFF80D5D2)
    private val onCustomColor2DarkColor: Color = Color(0xFF003736)
    private val customColor2ContainerDarkColor: Color = Color(0xFF00504F)
    private val onCustomColor2ContainerDarkColor: Color = Color(0xFF9CF1EF)
    private val customColor3DarkColor: Color = Color(0xFFB2C5FF)
    private val onCustomColor3DarkColor: Color = Color(0xFF172E60)
    private val customColor3ContainerDarkColor: Color = Color(0xFF304578)
    private val onCustomColor3ContainerDarkColor: Color = Color(0xFFDAE2FF)

    /**
     * Each override only returns its private constant, so a getter reads a stored value and
     * allocates nothing on each call.
     */
    override val primaryDark: Color get() = primaryDarkColor
    override val onPrimaryDark: Color get() = onPrimaryDarkColor
    override val primaryContainerDark: Color get() = primaryContainerDarkColor
    override val onPrimaryContainerDark: Color get() = onPrimaryContainerDarkColor
    override val secondaryDark: Color get() = secondaryDarkColor
    override val onSecondaryDark: Color get() = onSecondaryDarkColor
    override val secondaryContainerDark: Color get() = secondaryContainerDarkColor
    override val onSecondaryContainerDark: Color get() = onSecondaryContainerDarkColor
    override val tertiaryDark: Color get() = tertiaryDarkColor
    override val onTertiaryDark: Color get() = onTertiaryDarkColor
    override val tertiaryContainerDark: Color get() = tertiaryContainerDarkColor
    override val onTertiaryContainerDark: Color get() = onTertiaryContainerDarkColor
    override val errorDark: Color get() = errorDarkColor
    override val onErrorDark: Color get() = onErrorDarkColor
    override val errorContainerDark: Color get() = errorContainerDarkColor
    override val onErrorContainerDark: Color get() = onErrorContainerDarkColor
    override val backgroundDark: Color get() = backgroundDarkColor
    override val onBackgroundDark: Color get() = onBackgroundDarkColor
    override val surfaceDark: Color get() = surfaceDarkColor
    override val surfaceTintDark: Color get() = surfaceTintDarkColor
    override val onSurfaceDark: Color get() = onSurfaceDarkColor
    override val surfaceVariantDark: Color get() = surfaceVariantDarkColor
    override val onSurfaceVariantDark: Color get() = onSurfaceVariantDarkColor
    override val outlineDark: Color get() = outlineDarkColor
    override val outlineVariantDark: Color get() = outlineVariantDarkColor
    override val scrimDark: Color get() = scrimDarkColor
    override val inverseSurfaceDark: Color get() = inverseSurfaceDarkColor
    override val inverseOnSurfaceDark: Color get() = inverseOnSurfaceDarkColor
    override val inversePrimaryDark: Color get() = inversePrimaryDarkColor
    override val surfaceDimDark: Color get() = surfaceDimDarkColor
    override val surfaceBrightDark: Color get() = surfaceBrightDarkColor
    override val surfaceContainerLowestDark: Color get() = surfaceContainerLowestDarkColor
    override val surfaceContainerLowDark: Color get() = surfaceContainerLowDarkColor
    override val surfaceContainerDark: Color get() = surfaceContainerDarkColor
    override val surfaceContainerHighDark: Color get() = surfaceContainerHighDarkColor
    override val surfaceContainerHighestDark: Color get() = surfaceContainerHighestDarkColor
    /**
     * The custom-colour overrides follow the same one-to-one mapping as the standard roles above,
     * so a getter pointed at the wrong constant will compile without any error.
     */
    override val customColor1Dark: Color get() = customColor1DarkColor
    override val onCustomColor1Dark: Color get() = onCustomColor1DarkColor
    override val customColor1ContainerDark: Color get() = customColor1ContainerDarkColor
    override val onCustomColor1ContainerDark: Color get() = onCustomColor1ContainerDarkColor
    override val customColor2Dark: Color get() = customColor2DarkColor
    override val onCustomColor2Dark: Color get() = onCustomColor2DarkColor
    override val customColor2ContainerDark: Color get() = customColor2ContainerDarkColor
    override val onCustomColor2ContainerDark: Color get() = onCustomColor2ContainerDarkColor
    /**
     * The third custom group ends the mapping; every override in this object has exactly one
     * private constant of the same base name.
     */
    override val customColor3Dark: Color get() = customColor3DarkColor
    override val onCustomColor3Dark: Color get() = onCustomColor3DarkColor
    override val customColor3ContainerDark: Color get() = customColor3ContainerDarkColor
    override val onCustomColor3ContainerDark: Color get() = onCustomColor3ContainerDarkColor
}
