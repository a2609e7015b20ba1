/*
 * Small view and activity helpers: visibility toggles, a colour darkener used for the system bars,
 * and an app bar listener that fades the bar as it scrolls away and darkens the status and
 * navigation bars from that same fade.
 */
package uk.co.quarator.rubik.videowall.util

import android.graphics.Color
import android.os.Build
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import uk.co.quarator.rubik.videowall.R

/**
 * Scales each RGB channel by factor and keeps alpha, so factor 0.5 turns red 200 into 100;
 * negative products clamp to 0.
 */
private fun darkenColour(@ColorInt sourceColour: Int,
                         factor: Float): Int {
    val a = Color.alpha(sourceColour)
    val r = Color.red(sourceColour)
    val g = Color.green(sourceColour)
    val b = Color.blue(sourceColour)
    return Color.argb(a,
            Math.max((r * factor).toInt(), 0),
            Math.max((g * factor).toInt(), 0),
            Math.max((b * factor).toInt(), 0))
}

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun AppCompatActivity.setStatusBarColour(colour: Int, factor: Float) {
    // Status and navigation bar colours can only be set from Lollipop, so older devices do
    // nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        val darkenedColour = darkenColour(colour, factor)
        this.window.statusBarColor = darkenedColour
        this.window.navigationBarColor = darkenedColour
    }
}

fun AppBarLayout.tint() {
    this.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
            // Offset is 0 when expanded and -height when collapsed; for height 200 and offset -50,
            // percentage is 150/200 = 0.75.
            val seekPosition = (appBarLayout.height + offset).toFloat()
            val percentage = seekPosition / appBarLayout.height
            appBarLayout.alpha = percentage

            val context = context
            if (context is AppCompatActivity) {
                val colour = ContextCompat.getColor(context, R.color.bbc_ebon)
                // Uses the app bar alpha just set, so the system bars darken in step with the
                // collapse.
                context.setStatusBarColour(colour, this@tint.alpha)
            }
        }
    })
}
