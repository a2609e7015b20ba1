/*
 * View helpers shared by the carousel: the alpha passed to card animations, the elevation switch
 * between raised and resting cards, and the screen reader text added to a title.
 */
package uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.utils

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import uk.co.quarator.chrysalis.mynews.R
import kotlin.math.roundToInt

internal fun View.getColourWithAlpha(): Float {
    val alphaFloatValue = ResourcesCompat.getFloat(resources, R.dimen.topics_carousel_default_animation_alpha_value)

    val color = resources.getColor(R.color.topics_carousel_alpha_color)
    val alphaValue = Color.alpha(color)
    // The colour's own alpha is scaled by the resource factor and rounded, for example 255 × 0.5 =
    // 127.5, which becomes 128. The rebuilt ARGB int is then converted to Float and returned.
    val alpha = (alphaValue.times(alphaFloatValue)).roundToInt()
    val red = Color.red(color)
    val green = Color.green(color)
    val blue = Color.blue(color)
    return Color.argb(alpha, red, green, blue).toFloat()
}

internal fun View.increaseDropShadow(increaseElevation: Boolean) {
    elevation = when (increaseElevation) {
        true -> {
            resources.getDimension(R.dimen.topics_carousel_cardview_dynamic_elevation)
        }
        false -> {
            resources.getDimension(R.dimen.topics_carousel_cardview_default_state_elevation)
        }
    }
}

internal fun TextView.setTextViewExtraScreenReaderContent(extraContent: String?) {
    // A null hint leaves contentDescription unchanged; otherwise it becomes the current text, a
    // space and the hint.
    extraContent?.let {
        contentDescription = "${text} $it"
    }
}
