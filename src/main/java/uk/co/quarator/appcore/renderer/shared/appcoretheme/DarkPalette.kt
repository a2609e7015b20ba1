/*
 * Declares the dark half of a service's colour scheme as 48 read-only Color properties with no
 * values, so an implementation must supply every one. The names match LightPalette's one for one,
 * with Dark in place of Light.
 */
package uk.co.quarator.appcore.renderer.shared.appcoretheme

import androidx.compose.ui.graphics.Color

/**
 * The dark colour scheme of a service: the Material roles (primary, surface containers ...) and
 * three custom colours, each with its on- and container colours.
 */
interface DarkPalette {
    val primaryDark: Color
    /**
     * Under the Material 3 convention, each on- colour is for text and icons drawn over the colour
     * it pairs with; here that colour is primaryDark.
     */
    val onPrimaryDark: Color
    val primaryContainerDark: Color
    val onPrimaryContainerDark: Color
    val secondaryDark: Color
    val onSecondaryDark: Color
    val secondaryContainerDark: Color
    val onSecondaryContainerDark: Color
    val tertiaryDark: Color
    val onTertiaryDark: Color
    val tertiaryContainerDark: Color
    val onTertiaryContainerDark: Color
    val errorDark: Color
    val onErrorDark: Color
    val errorContainerDark: Color
    val onErrorContainerDark: Color
    val backgroundDark: Color
    val onBackgroundDark: Color
    val surfaceDark: Color
    val surfaceTintDark: Color
    val onSurfaceDark: Color
    val surfaceVariantDark: Color
    val onSurfaceVariantDark: Color
    val outlineDark: Color
    val outlineVariantDark: Color
    /**
     * In Material 3, the scrim is the colour laid over content behind a modal element.
     */
    val scrimDark: Color
    val inverseSurfaceDark: Color
    val inverseOnSurfaceDark: Color
    val inversePrimaryDark: Color
    val surfaceDimDark: Color
    val surfaceBrightDark: Color
    /**
     * The five surface container steps run from the lowest to the highest container.
     */
    val surfaceContainerLowestDark: Color
    val surfaceContainerLowDark: Color
    val surfaceContainerDark: Color
    val surfaceContainerHighDark: Color
    val surfaceContainerHighestDark: Color
    /**
     * Each of the three custom colours repeats the primary pattern: the colour, its on- colour, a
     * container and the container's on- colour.
     */
    val customColor1Dark: Color
    val onCustomColor1Dark: Color
    val customColor1ContainerDark: Color
    val onCustomColor1ContainerDark: Color
    val customColor2Dark: Color
    val onCustomColor2Dark: Color
    val customColor2ContainerDark: Color
    val onCustomColor2ContainerDark: Color
    val customColor3Dark: Color
    val onCustomColor3Dark: Color
    val customColor3ContainerDark: Color
    val onCustomColor3ContainerDark: Color
}
