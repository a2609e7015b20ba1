package uk.co.quarator.rubik.imageloader

import android.view.View

/**
 * Hears of the next layout of a view only: it removes itself, then calls [onViewLaidOut].
 */
internal interface SingleUseOnViewLayoutChangeListener : View.OnLayoutChangeListener {

    fun onViewLaidOut(view: View?)

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v?.removeOnLayoutChangeListener(this)
        onViewLaidOut(v)
    }
}
