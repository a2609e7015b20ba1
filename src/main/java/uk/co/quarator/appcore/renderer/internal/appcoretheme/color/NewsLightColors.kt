/*
 * Supplies the fixed light-mode colour values of the LightPalette contract as one Kotlin singleton
 * object, in the same layout as NewsDarkColors. Each role is stored once as a private opaque ARGB
 * Color constant and exposed through an override getter that returns it unchanged. There is no
 * computation or mutable state, so the palette's behaviour depends only on these literals. Several
 * roles share a value, and some values are reused from or mirrored in the dark palette, so one
 * edit can break a pairing across both objects.
 */
package uk.co.quarator.appcore.renderer.internal.appcoretheme.color

import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.shared.appcoretheme.LightPalette

/**
 * The object is initialised once, when first accessed, so every LightPalette reader sees the same
 * unchanging Color instances for the whole process.
 */
object NewsLightColors : LightPalette {
    /**
     * In ARGB 0xFF904B3E is opaque with red 0x90 = 144, green 0x4B = 75 and blue 0x3E = 62;
     * NewsDarkColors uses this same value for inversePrimary.
     */
    private val primaryLightColor: Color = Color(0xFF904B3E)
    /**
     * Every main "on" colour in this palette, for primary, secondary, tertiary, error and the
     * three custom colours, is opaque white 0xFFFFFFFF.
     */
    private val onPrimaryLightColor: Color = Color(0xFFFFFFFF)
    /**
     * This value also serves as secondaryContainer and as the dark palette's onPrimaryContainer,
     * so one edit here leaves those copies unchanged.
     */
    private val primaryContainerLightColor: Color = Color(0xFFFFDAD4)
    private val onPrimaryContainerLightColor: Color = Color(0xFF3A0A04)
    private val secondaryLightColor: Color = Color(0xFF775650)
    private val onSecondaryLightColor: Color = Color(0xFFFFFFFF)
    private val secondaryContainerLightColor: Color = Color(0xFFFFDAD4)
    private val onSecondaryContainerLightColor: Color = Color(0xFF2C1511)
    private val tertiaryLightColor: Color = Color(0xFF6F5C2E)
    private val onTertiaryLightColor: Color = Color(0xFFFFFFFF)
    private val tertiaryContainerLightColor: Color = Color(0xFFFAE0A6)
    private val onTertiaryContainerLightColor: Color = Color(0xFF251A00)
    /**
     * The error group follows the same four-part pattern as the other accent groups: main, on,
     * container and on-container.
     */
    private val errorLightColor: Color = Color(0xFFBA1A1A)
    private val onErrorLightColor: Color = Color(0xFFFFFFFF)
    private val errorContainerLightColor: Color = Color(0xFFFFDAD6)
    private val onErrorContainerLightColor: Color = Color(0xFF410002)
    /**
     * Background, surface, surfaceTint and surfaceBright all hold 0xFFFFF8F6; editing one on its
     * own makes these roles drift apart.
     */
    private val backgroundLightColor: Color = Color(0xFFFFF8F6)
    private val onBackgroundLightColor: Color = Color(0xFF231918)
    private val surfaceLightColor: Color = Color(0xFFFFF8F6)
    private val surfaceTintLightColor: Color = Color(0xFFFFF8F6)
    private val onSurfaceLightColor: Color = Color(0xFF231918)
    private val surfaceVariantLightColor: Color = Color(0xFFF5DDD9)
    /**
     * This is the same value as the dark palette's surfaceVariant and outlineVariant 0xFF534340.
     */
    private val onSurfaceVariantLightColor: Color = Color(0xFF534340)
    private val outlineLightColor: Color = Color(0xFF857370)
    /**
     * This matches the dark palette's onSurfaceVariant 0xFFD8C2BE.
     */
    private val outlineVariantLightColor: Color = Color(0xFFD8C2BE)
    private val scrimLightColor: Color = Color(0xFF000000)
    /**
     * This is the same value as the dark palette's inverseOnSurface, while inversePrimary below
     * reuses the dark primary 0xFFFFB4A6, so the inverse roles in each palette borrow colours from
     * the other.
     */
    private val inverseSurfaceLightColor: Color = Color(0xFF392E2C)
    private val inverseOnSurfaceLightColor: Color = Color(0xFFFFEDE9)
    private val inversePrimaryLightColor: Color = Color(0xFFFFB4A6)
    /**
     * surfaceDim is the only surface role darker than the base 0xFFFFF8F6 here; in the dark
     * palette it is the base value and surfaceBright is the lighter one.
     */
    private val surfaceDimLightColor: Color = Color(0xFFE8D6D3)
    private val surfaceBrightLightColor: Color = Color(0xFFFFF8F6)
    /**
     * The container steps darken from lowest to highest, 0xFFFFFFFF down to 0xFFF1DFDB, the
     * reverse of the dark ramp; the highest step also equals the dark palette's onSurface.
     */
    private val surfaceContainerLowestLightColor: Color = Color(0xFFFFFFFF)
    private val surfaceContainerLowLightColor: Color = Color(0xFFFFF0EE)
    private val surfaceContainerLightColor: Color = Color(0xFFFCEAE6)
    private val surfaceContainerHighLightColor: Color = Color(0xFFF7E4E1)
    private val surfaceContainerHighestLightColor: Color = Color(0xFFF1DFDB)
    /**
     * The three custom groups mirror the dark palette's: each light container here is the same
     * value as the matching dark onContainer, for example 0xFFC1EFAF.
     */
    private val customColor1LightColor: Color = Color(0xFF406835)
    private val onCustomColor1LightColor: Color = Color(0xFFFFFFFF)
    private val customColor1ContainerLightColor: Color = Color(0xFFC1EFAF)
    private val onCustomColor1ContainerLightColor: Color = Color(0xFF012200)
    private val customColor2LightColor: Color = Color(0xFF006A68)
    private val onCustomColor2LightColor: Color = Color(0xFFFFFFFF)
    private val customColor2ContainerLightColor: Color = Color(0xFF9CF1EF)
    private val onCustomColor2ContainerLightColor: Color = Color(0xFF00201F)
    private val customColor3LightColor: Color = Color(0xFF485D92)
    private val onCustomColor3LightColor: Color = Color(0xFFFFFFFF)
    private val customColor3ContainerLightColor: Color = Color(0xFFDAE2FF)
    private val onCustomColor3ContainerLightColor: Color = Color(0xFF001847)

    /**
     * The overrides return the private constants directly, with no per-call work, so getter and
     * constant must stay paired by name.
     */
    override val primaryLight: Color get() = primaryLightColor
    override val onPrimaryLight: Color get() = onPrimaryLightColor
    override val primaryContainerLight: Color get() = primaryContainerLightColor
    override val onPrimaryContainerLight: Color get() = onPrimaryContainerLightColor
    override val secondaryLight: Color get() = secondaryLightColor
    override val onSecondaryLight: Color get() = onSecondaryLightColor
    override val secondaryContainerLight: Color get() = secondaryContainerLightColor
    override val onSecondaryContainerLight: Color get() = onSecondaryContainerLightColor
    override val tertiaryLight: Color get() = tertiaryLightColor
    override val onTertiaryLight: Color get() = onTertiaryLightColor
    override val tertiaryContainerLight: Color get() = tertiaryContainerLightColor
    override val onTertiaryContainerLight: Color get() = onTertiaryContainerLightColor
    override val errorLight: Color get() = errorLightColor
    override val onErrorLight: Color get() = onErrorLightColor
    override val errorContainerLight: Color get() = errorContainerLightColor
    override val onErrorContainerLight: Color get() = onErrorContainerLightColor
    override val backgroundLight: Color get() = backgroundLightColor
    override val onBackgroundLight: Color get() = onBackgroundLightColor
    override val surfaceLight: Color get() = surfaceLightColor
    override val surfaceTintLight: Color get() = surfaceTintLightColor
    override val onSurfaceLight: Color get() = onSurfaceLightColor
    override val surfaceVariantLight: Color get() = surfaceVariantLightColor
    override val onSurfaceVariantLight: Color get() = onSurfaceVariantLightColor
    override val outlineLight: Color get() = outlineLightColor
    override val outlineVariantLight: Color get() = outlineVariantLightColor
    override val scrimLight: Color get() = scrimLightColor
    override val inverseSurfaceLight: Color get() = inverseSurfaceLightColor
    override val inverseOnSurfaceLight: Color get() = inverseOnSurfaceLightColor
    override val inversePrimaryLight: Color get() = inversePrimaryLightColor
    override val surfaceDimLight: Color get() = surfaceDimLightColor
    override val surfaceBrightLight: Color get() = surfaceBrightLightColor
    override val surfaceContainerLowestLight: Color get() = surfaceContainerLowestLightColor
    override val surfaceContainerLowLight: Color get() = surfaceContainerLowLightColor
    override val surfaceContainerLight: Color get() = surfaceContainerLightColor
    override val surfaceContainerHighLight: Color get() = surfaceContainerHighLightColor
    override val surfaceContainerHighestLight: Color get() = surfaceContainerHighestLightColor
    /**
     * A custom getter that points at the wrong constant still compiles, because every value here
     * has type Color.
     */
    override val customColor1Light: Color get() = customColor1LightColor
    override val onCustomColor1Light: Color get() = onCustomColor1LightColor
    override val customColor1ContainerLight: Color get() = customColor1ContainerLightColor
    override val onCustomColor1ContainerLight: Color get() = onCustomColor1ContainerLightColor
    override val customColor2Light: Color get() = customColor2LightColor
    override val onCustomColor2Light: Color get() = onCustomColor2LightColor
    override val customColor2ContainerLight: Color get() = customColor2ContainerLightColor
    override val onCustomColor2ContainerLight: Color get() = onCustomColor2ContainerLightColor
    /**
     * This last custom group closes the mapping; every override in this object returns the private
     * constant with the same base name.
     */
    override val customColor3Light: Color get() = customColor3LightColor
    override val onCustomColor3Light: Color get() = onCustomColor3LightColor
    override val customColor3ContainerLight: Color get() = customColor3ContainerLightColor
    override val onCustomColor3ContainerLight: Color get() = onCustomColor3ContainerLightColor
}
