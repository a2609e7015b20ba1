package uk.co.quarator.appcore.renderer.theme.api.model

import androidx.compose.ui.text.TextStyle

/**
 * Text styles in the service's auxiliary font, beside the Material typography. Services without
 * an auxiliary font use their default font here too.
 */
data class ExtendedTypography(
    val auxiliaryHeadline: TextStyle,
    val auxiliaryTitle: TextStyle,
    val auxiliaryBody: TextStyle,
)
