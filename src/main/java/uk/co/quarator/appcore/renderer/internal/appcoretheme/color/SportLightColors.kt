/*
 * Supplies the sport light theme's fixed colours as a singleton LightPalette, with the same roles
 * as SportDarkColors but names ending in Light. Each override is a getter that returns one private
 * Color constant declared at the bottom, so reads are stable and the object holds no changing
 * state. Several roles share one literal, and many literals reappear in the dark palette in a
 * swapped role.
 */
package uk.co.quarator.appcore.renderer.internal.appcoretheme.color

import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.shared.appcoretheme.LightPalette

/**
 * Sport light palette.
 */
@Suppress("MemberVisibilityCanBePrivate")
internal object SportLightColors : LightPalette {
    /**
     * The getter defers reading BackgroundLight until access; a plain initialiser would run before
     * the constants below are assigned, because object properties initialise top to bottom.
     */
    override val backgroundLight
        get() = BackgroundLight

    override val customColor1ContainerLight
        get() = CustomColor1ContainerLight

    override val customColor1Light
        get() = CustomColor1Light

    override val customColor2ContainerLight
        get() = CustomColor2ContainerLight

    override val customColor2Light
        get() = CustomColor2Light

    override val customColor3ContainerLight
        get() = CustomColor3ContainerLight

    override val customColor3Light
        get() = CustomColor3Light

    override val errorContainerLight
        get() = ErrorContainerLight

    override val errorLight
        get() = ErrorLight

    override val inverseOnSurfaceLight
        get() = InverseOnSurfaceLight

    override val inversePrimaryLight
        get() = InversePrimaryLight

    override val inverseSurfaceLight
        get() = InverseSurfaceLight

    override val onBackgroundLight
        get() = OnBackgroundLight

    override val onCustomColor1ContainerLight
        get() = OnCustomColor1ContainerLight

    override val onCustomColor1Light
        get() = OnCustomColor1Light

    override val onCustomColor2ContainerLight
        get() = OnCustomColor2ContainerLight

    override val onCustomColor2Light
        get() = OnCustomColor2Light

    override val onCustomColor3ContainerLight
        get() = OnCustomColor3ContainerLight

    override val onCustomColor3Light
        get() = OnCustomColor3Light

    override val onErrorContainerLight
        get() = OnErrorContainerLight

    override val onErrorLight
        get() = OnErrorLight

    override val onPrimaryContainerLight
        get() = OnPrimaryContainerLight

    override val onPrimaryLight
        get() = OnPrimaryLight

    override val onSecondaryContainerLight
        get() = OnSecondaryContainerLight

    override val onSecondaryLight
        get() = OnSecondaryLight

    override val onSurfaceLight
        get() = OnSurfaceLight

    override val onSurfaceVariantLight
        get() = OnSurfaceVariantLight

    override val onTertiaryContainerLight
        get() = OnTertiaryContainerLight

    override val onTertiaryLight
        get() = OnTertiaryLight

    override val outlineLight
        get() = OutlineLight

    override val outlineVariantLight
        get() = OutlineVariantLight

    override val primaryContainerLight
        get() = PrimaryContainerLight

    override val primaryLight
        get() = PrimaryLight

    override val scrimLight
        get() = ScrimLight

    override val secondaryContainerLight
        get() = SecondaryContainerLight

    override val secondaryLight
        get() = SecondaryLight

    override val surfaceBrightLight
        get() = SurfaceBrightLight

    override val surfaceContainerHighLight
        get() = SurfaceContainerHighLight

    override val surfaceContainerHighestLight
        get() = SurfaceContainerHighestLight

    override val surfaceContainerLight
        get() = SurfaceContainerLight

    override val surfaceContainerLowLight
        get() = SurfaceContainerLowLight

    override val surfaceContainerLowestLight
        get() = SurfaceContainerLowestLight

    override val surfaceDimLight
        get() = SurfaceDimLight

    override val surfaceLight
        get() = SurfaceLight

    override val surfaceTintLight
        get() = SurfaceTintLight

    override val surfaceVariantLight
        get() = SurfaceVariantLight

    override val tertiaryContainerLight
        get() = TertiaryContainerLight

    override val tertiaryLight
        get() = TertiaryLight

    /**
     * All seven four-role groups here use 0xFFFFFFFF, opaque white, as the on-colour of the main
     * colour. Text and icons on primary, secondary, tertiary, error and custom fills therefore all
     * share one colour.
     */
    private val PrimaryLight = Color(0xFF904B3E)
    private val OnPrimaryLight = Color(0xFFFFFFFF)
    /**
     * Primary and secondary containers share 0xFFFFDAD4, which is also the on-container colour of
     * both groups in the dark palette.
     */
    private val PrimaryContainerLight = Color(0xFFFFDAD4)
    private val OnPrimaryContainerLight = Color(0xFF3A0A04)
    private val SecondaryLight = Color(0xFF775650)
    private val OnSecondaryLight = Color(0xFFFFFFFF)
    private val SecondaryContainerLight = Color(0xFFFFDAD4)
    private val OnSecondaryContainerLight = Color(0xFF2C1511)
    private val TertiaryLight = Color(0xFF6F5C2E)
    private val OnTertiaryLight = Color(0xFFFFFFFF)
    private val TertiaryContainerLight = Color(0xFFFAE0A6)
    private val OnTertiaryContainerLight = Color(0xFF251A00)
    private val ErrorLight = Color(0xFFBA1A1A)
    private val OnErrorLight = Color(0xFFFFFFFF)
    private val ErrorContainerLight = Color(0xFFFFDAD6)
    private val OnErrorContainerLight = Color(0xFF410002)
    /**
     * Background, surface and surface-bright share 0xFFFFF8F6, and their on-colours share
     * 0xFF231918. Here bright matches surface while dim differs; the dark palette does the
     * reverse.
     */
    private val BackgroundLight = Color(0xFFFFF8F6)
    private val OnBackgroundLight = Color(0xFF231918)
    private val SurfaceLight = Color(0xFFFFF8F6)
    private val OnSurfaceLight = Color(0xFF231918)
    /**
     * Tint and surface variant share 0xFFF5DDD9, and the tint also matches SurfaceTintDark.
     */
    private val SurfaceTintLight = Color(0xFFF5DDD9)
    private val SurfaceVariantLight = Color(0xFFF5DDD9)
    /**
     * The dark palette swaps these two variant literals: 0xFF534340 is its surface variant and
     * outline variant, and 0xFFD8C2BE is its on-surface-variant.
     */
    private val OnSurfaceVariantLight = Color(0xFF534340)
    private val OutlineLight = Color(0xFF857370)
    private val OutlineVariantLight = Color(0xFFD8C2BE)
    private val ScrimLight = Color(0xFF000000)
    /**
     * Inverse surface 0xFF392E2C is the dark inverse on-surface, and inverse primary 0xFFFFB4A6 is
     * the dark primary.
     */
    private val InverseSurfaceLight = Color(0xFF392E2C)
    private val InverseOnSurfaceLight = Color(0xFFFFEDE9)
    private val InversePrimaryLight = Color(0xFFFFB4A6)
    /**
     * Dim sits below the highest container in every channel (0xE8 < 0xF1, 0xD6 < 0xDF, 0xD3 <
     * 0xDB), so it is the darkest surface.
     */
    private val SurfaceDimLight = Color(0xFFE8D6D3)
    private val SurfaceBrightLight = Color(0xFFFFF8F6)
    /**
     * The ladder falls from white at Lowest to Highest: green goes 0xFF, 0xF0, 0xEA, 0xE4, 0xDF.
     * Highest is the dark on-surface literal 0xFFF1DFDB.
     */
    private val SurfaceContainerLowestLight = Color(0xFFFFFFFF)
    private val SurfaceContainerLowLight = Color(0xFFFFF0EE)
    private val SurfaceContainerLight = Color(0xFFFCEAE6)
    private val SurfaceContainerHighLight = Color(0xFFF7E4E1)
    private val SurfaceContainerHighestLight = Color(0xFFF1DFDB)
    private val CustomColor1Light = Color(0xFF406835)
    private val OnCustomColor1Light = Color(0xFFFFFFFF)
    private val CustomColor1ContainerLight = Color(0xFFC1EFAF)
    private val OnCustomColor1ContainerLight = Color(0xFF012200)
    private val CustomColor2Light = Color(0xFF006A68)
    private val OnCustomColor2Light = Color(0xFFFFFFFF)
    private val CustomColor2ContainerLight = Color(0xFF9CF1EF)
    private val OnCustomColor2ContainerLight = Color(0xFF00201F)
    private val CustomColor3Light = Color(0xFF485D92)
    private val OnCustomColor3Light = Color(0xFFFFFFFF)
    private val CustomColor3ContainerLight = Color(0xFFDAE2FF)
    private val OnCustomColor3ContainerLight = Color(0xFF001847)
}
