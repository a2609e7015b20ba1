package uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Press and tap feedback of a carousel card: the card shrinks while pressed, a tap plays the tap
 * animation and then runs the tap's action, a cancelled press springs back.
 */
internal object TopicsCarouselAnimation {

    @SuppressLint("ClickableViewAccessibility")
    fun View.animateCardInteraction(onTapEventPerformed: () -> Unit) {
        setOnTouchListener { view, event ->
            when (event.toMotionActionType()) {
                MotionActionType.EVENT_PRESS -> view.pressCardAnimation()
                MotionActionType.EVENT_TAP -> {
                    view.tapCardAnimation(onTapEventPerformed)
                }
                MotionActionType.EVENT_ABORT -> view.resetCardAnimation()
                MotionActionType.EVENT_FOLLOW_UNFOLLOW -> view.tapFollowUnfollowAnimation()
                null -> return@setOnTouchListener false
            }
            true
        }
        // The touch listener consumes every touch, so this runs only for clicks that come from no
        // touch (screen readers, keyboards): the action runs at once, without the animation.
        setOnClickListener { onTapEventPerformed() }
    }

    private fun MotionEvent.toMotionActionType(): MotionActionType? = when (actionMasked) {
        MotionEvent.ACTION_DOWN -> MotionActionType.EVENT_PRESS
        MotionEvent.ACTION_UP -> MotionActionType.EVENT_TAP
        MotionEvent.ACTION_CANCEL -> MotionActionType.EVENT_ABORT
        else -> null
    }
}
