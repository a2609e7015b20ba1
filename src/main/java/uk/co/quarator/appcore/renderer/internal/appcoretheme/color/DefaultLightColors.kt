/*
 * Supplies the fixed light counterpart as a singleton implementing LightPalette, each role a
 * Compose Color from a 0xAARRGGBB literal whose alpha is FF, so every colour is opaque. Many
 * values reappear in DefaultDarkColors under swapped roles, such as container colours here serving
 * as on-container colours there, so editing one palette often calls for a matching edit in the
 * other.
 */
package uk.co.quarator.appcore.renderer.internal.appcoretheme.color

import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.shared.appcoretheme.LightPalette

object DefaultLightColors : LightPalette {
    override val primaryLight = Color(0xFF904B3E)
    /**
     * The on-colours for primary, secondary, tertiary, error and all three custom accents are pure
     * white in this palette.
     */
    override val onPrimaryLight = Color(0xFFFFFFFF)
    /**
     * primaryContainerLight and secondaryContainerLight share one value, which DefaultDarkColors
     * also uses for onPrimaryContainerDark and onSecondaryContainerDark.
     */
    override val primaryContainerLight = Color(0xFFFFDAD4)
    override val onPrimaryContainerLight = Color(0xFF3A0A04)
    override val secondaryLight = Color(0xFF775650)
    override val onSecondaryLight = Color(0xFFFFFFFF)
    override val secondaryContainerLight = Color(0xFFFFDAD4)
    override val onSecondaryContainerLight = Color(0xFF2C1511)
    override val tertiaryLight = Color(0xFF6F5C2E)
    override val onTertiaryLight = Color(0xFFFFFFFF)
    override val tertiaryContainerLight = Color(0xFFFAE0A6)
    /**
     * Kotlin reads the 0X prefix exactly like 0x.
     */
    override val onTertiaryContainerLight = Color(0XFF251A00)
    override val errorLight = Color(0xFFBA1A1A)
    override val onErrorLight = Color(0xFFFFFFFF)
    override val errorContainerLight = Color(0xFFFFDAD6)
    override val onErrorContainerLight = Color(0xFF410002)
    /**
     * backgroundLight, surfaceLight and surfaceBrightLight all hold the same value, and
     * onBackgroundLight and onSurfaceLight likewise share one.
     */
    override val backgroundLight = Color(0xFFFFF8F6)
    override val onBackgroundLight = Color(0xFF231918)
    override val surfaceLight = Color(0xFFFFF8F6)
    override val onSurfaceLight = Color(0xFF231918)
    /**
     * surfaceTintLight and surfaceVariantLight are identical, and DefaultDarkColors reuses this
     * value for surfaceTintDark.
     */
    override val surfaceTintLight = Color(0xFFF5DDD9)
    override val surfaceVariantLight = Color(0xFFF5DDD9)
    override val onSurfaceVariantLight = Color(0xFF534340)
    override val outlineLight = Color(0xFF857370)
    override val outlineVariantLight = Color(0xFFD8C2BE)
    override val scrimLight = Color(0xFF000000)
    override val inverseSurfaceLight = Color(0xFF392E2C)
    override val inverseOnSurfaceLight = Color(0xFFFFEDE9)
    override val inversePrimaryLight = Color(0xFFFFB4A6)
    override val surfaceDimLight = Color(0xFFE8D6D3)
    override val surfaceBrightLight = Color(0xFFFFF8F6)
    /**
     * From lowest to highest, each container step is slightly darker than the one before, starting
     * at pure white; highest equals onBackgroundDark and onSurfaceDark.
     */
    override val surfaceContainerLowestLight = Color(0xFFFFFFFF)
    override val surfaceContainerLowLight = Color(0xFFFFF0EE)
    override val surfaceContainerLight = Color(0xFFFCEAE6)
    override val surfaceContainerHighLight = Color(0xFFF7E4E1)
    override val surfaceContainerHighestLight = Color(0xFFF1DFDB)
    override val customColor1Light = Color(0xFF406835)
    override val onCustomColor1Light = Color(0xFFFFFFFF)
    override val customColor1ContainerLight = Color(0xFFC1EFAF)
    override val onCustomColor1ContainerLight = Color(0XFF012200)
    override val customColor2Light = Color(0xFF006A68)
    override val onCustomColor2Light = Color(0xFFFFFFFF)
    override val customColor2ContainerLight = Color(0xFF9CF1EF)
    override val onCustomColor2ContainerLight = Color(0XFF00201F)
    override val customColor3Light = Color(0xFF485D92)
    override val onCustomColor3Light = Color(0xFFFFFFFF)
    override val customColor3ContainerLight = Color(0xFFDAE2FF)
    override val onCustomColor3ContainerLight = Color(0XFF001847)
}
