/*
 * Declares the light half of a service's colour scheme as 48 read-only Color properties without
 * values, mirroring DarkPalette name for name with Light in place of Dark. An implementation must
 * give each role a colour.
 */
package uk.co.quarator.appcore.renderer.shared.appcoretheme

import androidx.compose.ui.graphics.Color

/**
 * The light colour scheme of a service: the Material roles (primary, surface containers ...) and
 * three custom colours, each with its on- and container colours.
 */
interface LightPalette {
    /**
     * Primary, secondary, tertiary and error each come as four roles: the colour, its on- colour,
     * a container and the container's on- colour.
     */
    val primaryLight: Color
    val onPrimaryLight: Color
    val primaryContainerLight: Color
    val onPrimaryContainerLight: Color
    val secondaryLight: Color
    val onSecondaryLight: Color
    val secondaryContainerLight: Color
    val onSecondaryContainerLight: Color
    val tertiaryLight: Color
    val onTertiaryLight: Color
    val tertiaryContainerLight: Color
    val onTertiaryContainerLight: Color
    val errorLight: Color
    val onErrorLight: Color
    val errorContainerLight: Color
    val onErrorContainerLight: Color
    val backgroundLight: Color
    val onBackgroundLight: Color
    /**
     * Beside the base surface, surfaceDim and surfaceBright give the dimmest and brightest surface
     * variants.
     */
    val surfaceLight: Color
    val surfaceTintLight: Color
    val onSurfaceLight: Color
    val surfaceVariantLight: Color
    val onSurfaceVariantLight: Color
    val outlineLight: Color
    val outlineVariantLight: Color
    val scrimLight: Color
    /**
     * In Material 3, the inverse roles are for elements that must contrast with the surrounding
     * surface.
     */
    val inverseSurfaceLight: Color
    val inverseOnSurfaceLight: Color
    val inversePrimaryLight: Color
    val surfaceDimLight: Color
    val surfaceBrightLight: Color
    val surfaceContainerLowestLight: Color
    val surfaceContainerLowLight: Color
    val surfaceContainerLight: Color
    val surfaceContainerHighLight: Color
    val surfaceContainerHighestLight: Color
    val customColor1Light: Color
    val onCustomColor1Light: Color
    val customColor1ContainerLight: Color
    val onCustomColor1ContainerLight: Color
    val customColor2Light: Color
    val onCustomColor2Light: Color
    val customColor2ContainerLight: Color
    val onCustomColor2ContainerLight: Color
    /**
     * The third custom colour follows the same four-role pattern as the first two.
     */
    val customColor3Light: Color
    val onCustomColor3Light: Color
    val customColor3ContainerLight: Color
    val onCustomColor3ContainerLight: Color
}
