/*
 * Injected wrapper that reads the default display's density in dpi on every transform call and
 * passes it to StaticImageTransformer. getScreenDensity takes a Context parameter but only ever
 * receives the injected one.
 */
package uk.co.quarator.rubik.plugin.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import javax.inject.Inject

class ImageTransformer @Inject constructor(private val context: Context) {
    private fun getScreenDensity(context: Context): Int {
        val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.defaultDisplay
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        return displayMetrics.densityDpi
    }

    fun transform(url: String, width: Int, supportedImageWidths: List<Int>?): String {
        return StaticImageTransformer.transform(url, width, supportedImageWidths, getScreenDensity(context))
    }
}
