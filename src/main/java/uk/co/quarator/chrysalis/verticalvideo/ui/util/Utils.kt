/*
 * Puts a window into sticky immersive full-screen mode. Content may draw past the screen limits
 * and behind the bars, and the bars stay hidden, reappearing only briefly after a swipe.
 */
package uk.co.quarator.chrysalis.verticalvideo.ui.util

import android.view.View
import android.view.Window
import android.view.WindowManager

fun Window.hideSystemUI() {
    setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

    decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_FULLSCREEN
}
