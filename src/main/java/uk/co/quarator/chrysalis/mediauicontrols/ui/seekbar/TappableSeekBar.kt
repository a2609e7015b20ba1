/*
 * Makes a seek bar that only moves when its thumb is grabbed. A touch that starts off the thumb is
 * dropped, so tapping the track does not jump the progress. setThumb records the drawable so its
 * bounds can be hit-tested, and isDragging carries that result from the down event through the
 * moves to the up or cancel.
 */
package uk.co.quarator.chrysalis.mediauicontrols.ui.seekbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

internal class TappableSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private lateinit var thumbHandle: Drawable

    private var isDragging = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isTouchOnThumb(event)) {
                    isDragging = true
                    super.onTouchEvent(event)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) super.onTouchEvent(event)
            }
            MotionEvent.ACTION_UP -> {
                if (isTouchOnThumb(event) || isDragging) {
                    super.onTouchEvent(event)
                }
                isDragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                super.onTouchEvent(event)
                isDragging = false
            }
            else -> super.onTouchEvent(event)
        }
        // Returning true for every event keeps this view receiving the rest of the gesture, even
        // when the down event was ignored.
        return true
    }

    override fun setThumb(thumb: Drawable) {
        super.setThumb(thumb)
        thumbHandle = thumb
    }

    private fun isTouchOnThumb(event: MotionEvent): Boolean = thumbHandle.bounds.contains(event.x.toInt(), event.y.toInt())
}
