/*
 * Supplies a fixed dark palette as a singleton implementing DarkPalette, with each role set once
 * as a Compose Color built from a packed 0xAARRGGBB literal. Every literal starts with FF, so all
 * of these colours are fully opaque. Several roles share a value, and some mirror entries in
 * DefaultLightColors, so an edit here may need a matching edit there.
 */
package uk.co.quarator.appcore.renderer.internal.appcoretheme.color

import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.shared.appcoretheme.DarkPalette

object DefaultDarkColors : DarkPalette {
    override val primaryDark = Color(0xFFFFB4A6)
    override val onPrimaryDark = Color(0xFF561E15)
    override val primaryContainerDark = Color(0xFF733429)
    override val onPrimaryContainerDark = Color(0xFFFFDAD4)
    override val secondaryDark = Color(0xFFE7BDB5)
    override val onSecondaryDark = Color(0xFF442A24)
    override val secondaryContainerDark = Color(0xFF5D3F3A)
    override val onSecondaryContainerDark = Color(0xFFFFDAD4)
    override val tertiaryDark = Color(0xFFDDC48C)
    override val onTertiaryDark = Color(0xFF3D2E04)
    override val tertiaryContainerDark = Color(0xFF554519)
    override val onTertiaryContainerDark = Color(0xFFFAE0A6)
    override val errorDark = Color(0xFFFFB4AB)
    override val onErrorDark = Color(0xFF690005)
    override val errorContainerDark = Color(0xFF93000A)
    override val onErrorContainerDark = Color(0xFFFFDAD6)
    /**
     * backgroundDark, surfaceDark and surfaceDimDark all hold the same value, so changing only one
     * of them makes those surfaces stop matching.
     */
    override val backgroundDark = Color(0xFF1A1110)
    override val onBackgroundDark = Color(0xFFF1DFDB)
    override val surfaceDark = Color(0xFF1A1110)
    override val onSurfaceDark = Color(0xFFF1DFDB)
    /**
     * surfaceTintDark uses the same value as both surfaceTintLight and surfaceVariantLight in
     * DefaultLightColors.
     */
    override val surfaceTintDark = Color(0xFFF5DDD9)
    override val surfaceVariantDark = Color(0xFF534340)
    override val onSurfaceVariantDark = Color(0xFFD8C2BE)
    override val outlineDark = Color(0xFFA08C89)
    override val outlineVariantDark = Color(0xFF534340)
    override val scrimDark = Color(0xFF000000)
    override val inverseSurfaceDark = Color(0xFFF1DFDB)
    override val inverseOnSurfaceDark = Color(0xFF392E2C)
    /**
     * inversePrimaryDark equals primaryLight in DefaultLightColors, just as inversePrimaryLight
     * there equals primaryDark here, so the two palettes swap primaries.
     */
    override val inversePrimaryDark = Color(0xFF904B3E)
    override val surfaceDimDark = Color(0xFF1A1110)
    override val surfaceBrightDark = Color(0xFF423735)
    override val surfaceContainerLowestDark = Color(0xFF140C0B)
    override val surfaceContainerLowDark = Color(0xFF231918)
    override val surfaceContainerDark = Color(0xFF271D1C)
    override val surfaceContainerHighDark = Color(0xFF322826)
    override val surfaceContainerHighestDark = Color(0xFF3D3230)
    override val customColor1Dark = Color(0xFFA5D395)
    override val onCustomColor1Dark = Color(0xFF12380B)
    /**
     * Kotlin reads the upper-case 0X prefix exactly like 0x, so this is an ordinary opaque colour
     * literal.
     */
    override val customColor1ContainerDark = Color(0XFF294F20)
    /**
     * Each onCustomColorNContainerDark equals the matching customColorNContainerLight in
     * DefaultLightColors, for N from 1 to 3.
     */
    override val onCustomColor1ContainerDark = Color(0xFFC1EFAF)
    override val customColor2Dark = Color(0xFF80D5D2)
    override val onCustomColor2Dark = Color(0xFF003736)
    override val customColor2ContainerDark = Color(0XFF00504F)
    override val onCustomColor2ContainerDark = Color(0xFF9CF1EF)
    override val customColor3Dark = Color(0xFFB2C5FF)
    override val onCustomColor3Dark = Color(0xFF172E60)
    override val customColor3ContainerDark = Color(0XFF304578)
    override val onCustomColor3ContainerDark = Color(0xFFDAE2FF)
}
