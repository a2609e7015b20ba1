/*
 * Supplies the sport dark theme's fixed colours as a singleton DarkPalette, so theme code reads
 * each role through the interface. Every override is a getter that returns one private Color
 * constant from the block at the bottom, so each read gives the same value and nothing changes
 * after the object is built. Primary, secondary, tertiary, error and the three custom colours each
 * have four roles: the colour, its on-colour, its container and the container's on-colour.
 * Background, surface, outline, inverse and scrim roles make up the rest.
 */
package uk.co.quarator.appcore.renderer.internal.appcoretheme.color

import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.shared.appcoretheme.DarkPalette

/**
 * Sport dark palette.
 */
@Suppress("MemberVisibilityCanBePrivate")
internal object SportDarkColors : DarkPalette {
    /**
     * Each role uses get() rather than an initialiser because the constants are declared further
     * down. Object initialisers run in declaration order, so `override val backgroundDark =
     * BackgroundDark` would copy BackgroundDark before it is assigned. Keep this form when adding
     * a role, or move the constants above the overrides.
     */
    override val backgroundDark
        get() = BackgroundDark

    override val customColor1ContainerDark
        get() = CustomColor1ContainerDark

    override val customColor1Dark
        get() = CustomColor1Dark

    override val customColor2ContainerDark
        get() = CustomColor2ContainerDark

    override val customColor2Dark
        get() = CustomColor2Dark

    override val customColor3ContainerDark
        get() = CustomColor3ContainerDark

    override val customColor3Dark
        get() = CustomColor3Dark

    override val errorContainerDark
        get() = ErrorContainerDark

    override val errorDark
        get() = ErrorDark

    override val inverseOnSurfaceDark
        get() = InverseOnSurfaceDark

    override val inversePrimaryDark
        get() = InversePrimaryDark

    override val inverseSurfaceDark
        get() = InverseSurfaceDark

    override val onBackgroundDark
        get() = OnBackgroundDark

    override val onCustomColor1ContainerDark
        get() = OnCustomColor1ContainerDark

    override val onCustomColor1Dark
        get() = OnCustomColor1Dark

    override val onCustomColor2ContainerDark
        get() = OnCustomColor2ContainerDark

    override val onCustomColor2Dark
        get() = OnCustomColor2Dark

    override val onCustomColor3ContainerDark
        get() = OnCustomColor3ContainerDark

    override val onCustomColor3Dark
        get() = OnCustomColor3Dark

    override val onErrorContainerDark
        get() = OnErrorContainerDark

    override val onErrorDark
        get() = OnErrorDark

    override val onPrimaryContainerDark
        get() = OnPrimaryContainerDark

    override val onPrimaryDark
        get() = OnPrimaryDark

    override val onSecondaryContainerDark
        get() = OnSecondaryContainerDark

    override val onSecondaryDark
        get() = OnSecondaryDark

    override val onSurfaceDark
        get() = OnSurfaceDark

    override val onSurfaceVariantDark
        get() = OnSurfaceVariantDark

    override val onTertiaryContainerDark
        get() = OnTertiaryContainerDark

    override val onTertiaryDark
        get() = OnTertiaryDark

    override val outlineDark
        get() = OutlineDark

    override val outlineVariantDark
        get() = OutlineVariantDark

    override val primaryContainerDark
        get() = PrimaryContainerDark

    override val primaryDark
        get() = PrimaryDark

    override val scrimDark
        get() = ScrimDark

    override val secondaryContainerDark
        get() = SecondaryContainerDark

    override val secondaryDark
        get() = SecondaryDark

    override val surfaceBrightDark
        get() = SurfaceBrightDark

    override val surfaceContainerDark
        get() = SurfaceContainerDark

    override val surfaceContainerHighDark
        get() = SurfaceContainerHighDark

    override val surfaceContainerHighestDark
        get() = SurfaceContainerHighestDark

    override val surfaceContainerLowDark
        get() = SurfaceContainerLowDark

    override val surfaceContainerLowestDark
        get() = SurfaceContainerLowestDark

    override val surfaceDark
        get() = SurfaceDark

    override val surfaceDimDark
        get() = SurfaceDimDark

    override val surfaceTintDark
        get() = SurfaceTintDark

    override val surfaceVariantDark
        get() = SurfaceVariantDark

    override val tertiaryContainerDark
        get() = TertiaryContainerDark

    override val tertiaryDark
        get() = TertiaryDark

    /**
     * Color(Long) takes a packed 0xAARRGGBB value, and every constant here starts with FF, so
     * every role, the scrim included, is fully opaque.
     */
    private val PrimaryDark = Color(0xFFFFB4A6)
    private val OnPrimaryDark = Color(0xFF561E15)
    private val PrimaryContainerDark = Color(0xFF733429)
    /**
     * In all seven four-role groups, the dark container's on-colour is the same literal as the
     * light palette's container; for example 0xFFFFDAD4 is also PrimaryContainerLight. Each
     * literal is a separate constant, so retuning one palette leaves the other unchanged.
     */
    private val OnPrimaryContainerDark = Color(0xFFFFDAD4)
    private val SecondaryDark = Color(0xFFE7BDB5)
    private val OnSecondaryDark = Color(0xFF442A24)
    private val SecondaryContainerDark = Color(0xFF5D3F3A)
    private val OnSecondaryContainerDark = Color(0xFFFFDAD4)
    private val TertiaryDark = Color(0xFFDDC48C)
    private val OnTertiaryDark = Color(0xFF3D2E04)
    private val TertiaryContainerDark = Color(0xFF554519)
    private val OnTertiaryContainerDark = Color(0xFFFAE0A6)
    private val ErrorDark = Color(0xFFFFB4AB)
    private val OnErrorDark = Color(0xFF690005)
    private val ErrorContainerDark = Color(0xFF93000A)
    private val OnErrorContainerDark = Color(0xFFFFDAD6)
    /**
     * BackgroundDark, SurfaceDark and SurfaceDimDark share 0xFF1A1110, and their on-colours share
     * 0xFFF1DFDB, so background and surface render identically unless they are edited apart.
     */
    private val BackgroundDark = Color(0xFF1A1110)
    private val OnBackgroundDark = Color(0xFFF1DFDB)
    private val SurfaceDark = Color(0xFF1A1110)
    private val OnSurfaceDark = Color(0xFFF1DFDB)
    /**
     * Surface tint (0xFFF5DDD9) and scrim are the only roles with the same literal in both
     * palettes.
     */
    private val SurfaceTintDark = Color(0xFFF5DDD9)
    private val SurfaceVariantDark = Color(0xFF534340)
    private val OnSurfaceVariantDark = Color(0xFFD8C2BE)
    private val OutlineDark = Color(0xFFA08C89)
    private val OutlineVariantDark = Color(0xFF534340)
    private val ScrimDark = Color(0xFF000000)
    private val InverseSurfaceDark = Color(0xFFF1DFDB)
    private val InverseOnSurfaceDark = Color(0xFF392E2C)
    /**
     * Inverse primary is the light palette's primary, 0xFF904B3E, and SportLightColors mirrors
     * this with PrimaryDark as its inverse primary.
     */
    private val InversePrimaryDark = Color(0xFF904B3E)
    private val SurfaceDimDark = Color(0xFF1A1110)
    /**
     * Bright exceeds the highest container in every channel (0x42 > 0x3D, 0x37 > 0x32, 0x35 >
     * 0x30), so it is the lightest surface.
     */
    private val SurfaceBrightDark = Color(0xFF423735)
    /**
     * The container ladder rises in every channel from Lowest to Highest; red goes 0x14, 0x23,
     * 0x27, 0x32, 0x3D. Keep that order when retuning so higher containers stay lighter.
     */
    private val SurfaceContainerLowestDark = Color(0xFF140C0B)
    private val SurfaceContainerLowDark = Color(0xFF231918)
    private val SurfaceContainerDark = Color(0xFF271D1C)
    private val SurfaceContainerHighDark = Color(0xFF322826)
    private val SurfaceContainerHighestDark = Color(0xFF3D3230)
    private val CustomColor1Dark = Color(0xFFA5D395)
    private val OnCustomColor1Dark = Color(0xFF12380B)
    private val CustomColor1ContainerDark = Color(0xFF294F20)
    private val OnCustomColor1ContainerDark = Color(0xFFC1EFAF)
    private val CustomColor2Dark = Color(0xFF80D5D2)
    private val OnCustomColor2Dark = Color(0xFF003736)
    private val CustomColor2ContainerDark = Color(0xFF00504F)
    private val OnCustomColor2ContainerDark = Color(0xFF9CF1EF)
    private val CustomColor3Dark = Color(0xFFB2C5FF)
    private val OnCustomColor3Dark = Color(0xFF172E60)
    private val CustomColor3ContainerDark = Color(0xFF304578)
    private val OnCustomColor3ContainerDark = Color(0xFFDAE2FF)
}
