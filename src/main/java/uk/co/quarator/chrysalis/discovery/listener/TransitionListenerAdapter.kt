package uk.co.quarator.chrysalis.discovery.listener

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * A [MotionLayout.TransitionListener] that does nothing, so a listener overrides only the
 * callbacks it needs.
 */
open class TransitionListenerAdapter : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) = Unit

    override fun onTransitionChange(motionLayout: MotionLayout, startId: Int, endId: Int, progress: Float) = Unit

    override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) = Unit

    override fun onTransitionTrigger(motionLayout: MotionLayout, triggerId: Int, positive: Boolean, progress: Float) = Unit
}
