/*
 * Crossfades two image views over 500 ms: the receiver fades in from transparent while other fades
 * out, is hidden, then onFinish runs.
 */
package uk.co.quarator.rubik.videopackage

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

fun ImageView.crossfadeWith(other: ImageView, onFinish: () -> Unit = {}) {
    alpha = 0f
    visibility = View.VISIBLE

    // Clearing the listener drops any end callback an earlier crossfade left on this view, which
    // would otherwise hide it again.
    animate()
            .alpha(1f)
            .setDuration(500L)
            .setListener(null)

    other.animate()
            .alpha(0f)
            .setDuration(500L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    other.visibility = View.GONE
                    onFinish()
                }
            })
}
