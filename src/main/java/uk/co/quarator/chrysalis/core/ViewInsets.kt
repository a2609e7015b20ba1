package uk.co.quarator.chrysalis.core

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** A view's padding as it was before any window insets were applied. */
data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)

/**
 * Calls [block] with every window insets pass, together with the padding the view had at the
 * start, so that each pass pads from that and repeated passes do not add up.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, InitialPadding) -> Unit) {
    val initialPadding = InitialPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        block(view, insets, initialPadding)
        insets
    }
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                ViewCompat.requestApplyInsets(v)
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/** A back arrow drawn for left-to-right points the other way in a right-to-left layout. */
fun View.maybeReverseArrowDirection() {
    if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
        scaleX = -1f
    }
}
