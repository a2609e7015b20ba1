package uk.co.quarator.rubik.imageloader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

private fun View.captureView(): Bitmap {
    // createBitmap throws when width or height is zero, so this must run only after layout.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}

internal fun View.captureOnLayout(onCaptured: (Bitmap?) -> Unit) {
    addOnLayoutChangeListener(object : SingleUseOnViewLayoutChangeListener {
        override fun onViewLaidOut(view: View?) = onCaptured(view?.captureView())
    })

    if (isInLayout) {
        requestLayout()
    }
}
