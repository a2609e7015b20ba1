package uk.co.quarator.appcore.renderer.shared.theme

import androidx.compose.ui.graphics.Color

/**
 * The content and surface colours of one mode of an older app theme; the status colours come
 * from [SystemColors].
 */
class AppColors(
    val contentPrimary: Color = BaseColors.black,
    val contentMid: Color = BaseColors.grey7,
    val contentSubdued: Color = BaseColors.grey6,
    val contentOnDark: Color = BaseColors.white,
    val surfaceDefault: Color = BaseColors.white,
    val surfaceOnDark: Color = BaseColors.black,
    val surfaceOnDarkContrastActionMid: Color = BaseColors.grey2,
    val surfaceOnDarkContrastSubdued: Color = BaseColors.grey3,
    val contentOnEnabled: Color = BaseColors.black,
    val contentOnEnabledSelect: Color = BaseColors.grey8,
    val contentOnDisabled: Color = BaseColors.black,
    val contentOnDisabledSelect: Color = BaseColors.grey7,
) : SystemColors()
