/*
 * Draws a view into an ARGB_8888 bitmap after its next layout pass and gives the result, or null,
 * to a callback. A one-shot layout listener does the drawing. A layout is requested unless one is
 * already running, so that the listener actually fires. A null view skips all of this and gets
 * null straight away.
 */
package uk.co.quarator.cubit.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

class ViewBitmapCapturer {
    private fun doCaptureOnLayoutChange(view: View, function: (Bitmap?) -> Unit) {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Capture only once, after the next layout pass.
                view.removeOnLayoutChangeListener(this)
                // A zero-sized view yields null, since Bitmap.createBitmap throws for non-positive
                // width or height.
                val bitmap = if (view.width > 0 && view.height > 0) {
                    Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                        .also { view.draw(Canvas(it)) }
                } else {
                    null
                }
                function(bitmap)
            }
        })
        if (!view.isInLayout) {
            view.requestLayout() // If the view is not in layout, request a pass so the listener is notified.
        }
    }

    /**
     * For a non-null view the callback runs later, from the layout listener, so callers must not
     * expect a synchronous result.
     */
    fun capture(view: View?, callbackFunc: (Bitmap?) -> Unit) {
        view?.let {
            doCaptureOnLayoutChange(it) { bitmap -> callbackFunc(bitmap) }
        } ?: callbackFunc(null)
    }
}
