/*
 * Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves. A small image
 * view written from the app's calls: it zooms with a pinch or a double tap (scale 1 to 3) and
 * reports single taps on the photo, as fractions of the photo's width and height.
 */
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/** Called with the tapped point on the photo, each coordinate from 0 to 1. */
fun interface OnPhotoTapListener {
    fun onPhotoTap(view: ImageView, x: Float, y: Float)
}

open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /** The zoom, from 1 (not zoomed) to 3. */
    var scale: Float = MIN_SCALE
        set(value) {
            field = value.coerceIn(MIN_SCALE, MAX_SCALE)
            scaleX = field
            scaleY = field
        }

    private var photoTapListener: OnPhotoTapListener? = null

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val photo = drawable ?: return false
            val bounds = RectF(0f, 0f, photo.intrinsicWidth.toFloat(), photo.intrinsicHeight.toFloat())
            imageMatrix.mapRect(bounds)
            if (bounds.width() <= 0f || bounds.height() <= 0f || !bounds.contains(e.x, e.y)) return false
            photoTapListener?.onPhotoTap(this@PhotoView, (e.x - bounds.left) / bounds.width(), (e.y - bounds.top) / bounds.height())
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            scale = if (scale > MIN_SCALE) MIN_SCALE else MID_SCALE
            return true
        }
    })

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scale *= detector.scaleFactor
            return true
        }
    })

    fun setOnPhotoTapListener(listener: OnPhotoTapListener?) {
        photoTapListener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        tapDetector.onTouchEvent(event)
        return true
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MID_SCALE = 1.75f
        const val MAX_SCALE = 3f
    }
}
