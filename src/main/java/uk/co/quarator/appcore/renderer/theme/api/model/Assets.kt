package uk.co.quarator.appcore.renderer.theme.api.model

import androidx.annotation.DrawableRes

/**
 * Drawables that change with the light or dark mode.
 */
data class Assets(
    @DrawableRes val imagePlaceholder: Int,
)
