package uk.co.quarator.rubik.common

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Hides the view and gives up its space.
 */
fun View.hide() {
    visibility = View.GONE
}
