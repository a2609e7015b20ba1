/*
 * Drives a MotionLayout from RecyclerView scrolling: a fast downward scroll plays the
 * expanded-to-collapsed transition to its end, and a fast upward scroll plays it back to its
 * start, but only while that transition is the active one.
 */
package uk.co.quarator.chrysalis.discovery.listener

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
import uk.co.quarator.chrysalis.discovery.R

class MotionLayoutSyncScrollListener(
    private val motionLayout: MotionLayout
) : RecyclerView.OnScrollListener() {

    private fun MotionLayout.isMovingForward() = isTransitionCollapsing() && velocity > 0

    private fun MotionLayout.isMovingBackward() = isTransitionCollapsing() && velocity < 0

    /**
     * The ids come from the transition state bundle, where -1 marks a missing key.
     */
    private fun MotionLayout.isTransitionCollapsing(): Boolean {
        val endState = transitionState.getInt("motion.EndState", -1)
        val startState = transitionState.getInt("motion.StartState", -1)
        return endState == R.id.collapsed && startState == R.id.expanded
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        with(motionLayout) {
            if (isTransitionCollapsing()) {
                // A dy of 30 collapses unless the layout is already at the end or moving forward,
                // while a dy of 10 does nothing.
                if (dy > 25 && currentState != endState && !isMovingForward()) {
                    transitionToEnd()
                } else if (dy < -25 && currentState != startState && !isMovingBackward()) {
                    transitionToStart()
                }
            }
        }
    }
}
