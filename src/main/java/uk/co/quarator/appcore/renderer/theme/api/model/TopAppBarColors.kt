package uk.co.quarator.appcore.renderer.theme.api.model

import androidx.compose.ui.graphics.Color

/**
 * The fill of the top app bar and the colour of what sits on it; largeContentColor, where set,
 * colours the content of the large (expanded) bar.
 */
data class TopAppBarColors(
    val containerColor: Color,
    val contentColor: Color,
    val largeContentColor: Color? = null,
)
