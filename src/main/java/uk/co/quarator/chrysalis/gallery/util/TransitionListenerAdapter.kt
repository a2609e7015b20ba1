/*
 * Lets a caller implement MotionLayout.TransitionListener with lambdas. Each of the four callbacks
 * forwards its arguments unchanged to the matching constructor handler. Any handler left out falls
 * back to a do-nothing default in the companion object, so callers can pass, by name, only the
 * events they care about.
 */
package uk.co.quarator.chrysalis.gallery.util

import androidx.constraintlayout.motion.widget.MotionLayout

class TransitionListenerAdapter(
    private val onStartedHandler: (layout: MotionLayout?, startId: Int, endId: Int) -> Unit = ::defaultTransitionStarted,
    private val onChangeHandler: (layout: MotionLayout?, startId: Int, endId: Int, progress: Float) -> Unit = ::defaultTransitionChanged,
    private val onCompletedHandler: (layout: MotionLayout?, currentId: Int) -> Unit = ::defaultTransitionCompleted,
    private val onTriggerHandler: (layout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) -> Unit = ::defaultTransitionTriggered
): MotionLayout.TransitionListener {

    override fun onTransitionChange(layout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        onChangeHandler(layout, startId, endId, progress)
    }

    override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
        onCompletedHandler(layout, currentId)
    }

    override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {
        onStartedHandler(layout, startId, endId)
    }

    /**
     * Forwards positive and progress exactly as MotionLayout supplies them; no filtering is done
     * here.
     */
    override fun onTransitionTrigger(layout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
        onTriggerHandler(layout, triggerId, positive, progress)
    }

    /**
     * These empty functions serve as the constructor's default handlers through function
     * references, so an unhandled event is simply dropped.
     */
    companion object {
        private fun defaultTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {
            // Not implemented
        }

        private fun defaultTransitionChanged(layout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
            // Not implemented
        }

        private fun defaultTransitionCompleted(layout: MotionLayout?, currentId: Int) {
            // Not implemented
        }

        private fun defaultTransitionTriggered(layout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
            // Not implemented
        }
    }
}
