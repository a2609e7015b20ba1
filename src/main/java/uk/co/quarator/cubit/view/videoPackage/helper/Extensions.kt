/*
 * Cross-fades two image views over 500 ms: the receiver fades in from transparent while the other
 * fades out, is then set to GONE, and the callback runs.
 */
package uk.co.quarator.cubit.view.videoPackage.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView

fun ImageView.crossfadeWith(other: ImageView, onFinish: () -> Unit = {}) {
    this.alpha = 0f
    this.visibility = View.VISIBLE
    // Clearing the listener keeps a listener left from an earlier fade-out of this view from
    // hiding it when this fade-in ends.
    this.animate().alpha(1f).setDuration(500).setListener(null)
    other.animate().alpha(0f).setDuration(500).setListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    other.visibility = View.GONE
                    onFinish()
                }
            })
}
