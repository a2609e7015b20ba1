/*
 * Small animation helpers: a quick scale pulse on any view and an end callback for Lottie
 * animations. animatePulse builds two scale sets with createScaleAnimator and chains them, so the
 * view grows and then returns to normal size. It calls onFinish once the whole sequence ends.
 */
package uk.co.quarator.chrysalis.videowall.plugin.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/**
 * X and Y run together in one set so the view scales uniformly. Only the end value is given, so
 * each animator starts from the view's current scale.
 */
private fun View.createScaleAnimator(scale: Float, duration: Long): AnimatorSet {
    val scaleX = ObjectAnimator.ofFloat(this, View.SCALE_X, scale).setDuration(duration)
    val scaleY = ObjectAnimator.ofFloat(this, View.SCALE_Y, scale).setDuration(duration)
    return AnimatorSet().apply {
        play(scaleX).with(scaleY)
    }
}

internal fun View.animatePulse(onFinish: () -> Unit) {
    val scaleUp = createScaleAnimator(scale = 1.2f, duration = 50L)
    val scaleDown = createScaleAnimator(scale = 1f, duration = 50L)
    val mainAnimator = AnimatorSet().apply {
        // Scaling to 1.2 and back to 1 takes 100 ms in total, 50 ms per step.
        play(scaleUp).before(scaleDown)
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            // Only the end callback does anything. On Android, a cancelled Animator also reports
            // onAnimationEnd, so a cancel still runs onFinish.
            override fun onAnimationEnd(animator: Animator) = onFinish()
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
    }
    mainAnimator.start()
}

internal fun LottieAnimationView.doOnFinish(onFinish: () -> Unit) {
    // Each call registers another listener, so calling it twice runs onFinish twice per end.
    addAnimatorListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            onFinish()
        }
    })
}
