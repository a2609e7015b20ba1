/*
 * Scale, fade and elevation animations for carousel cards, each built on the view's
 * ViewPropertyAnimator with scale, alpha and duration read from resources. A press pairs with a
 * reset that returns the card to its default scale. A tap plays the press motion and then calls
 * the navigation callback. A follow or unfollow shrinks the card to its own scale and restores it
 * in its end action. Each raised state lifts the card's elevation when its animation starts, and
 * each restore path drops it back.
 */
package uk.co.quarator.chrysalis.mynews.mytopicscarousel.plugin.utils

import android.view.View
import androidx.core.content.res.ResourcesCompat
import uk.co.quarator.chrysalis.mynews.R

internal fun View.pressCardAnimation() {
    // The duration resource is a float; toLong drops any fraction, so 150.9 becomes 150 ms.
    this
        .animate()
        .scaleX(ResourcesCompat.getFloat(resources, R.dimen.topics_carousel_tap_event_height_scaleX_value))
        .scaleY(ResourcesCompat.getFloat(resources, R.dimen.topics_carousel_tap_event_height_scaleY_value))
        .alpha(getColourWithAlpha())
        .setDuration(
            ResourcesCompat.getFloat(resources, R.dimen.topics_carousel_default_animation_duration_value).toLong()
        )
        .start()
    // Elevation is set immediately, not animated together with the scale.
    increaseDropShadow(true)
}

internal fun View.resetCardAnimation() {
    // No properties are set here; this empty animation only queues restoreCardDefault as its end
    // action, which then animates the card back to the default scale.
    this
        .animate()
        .withEndAction { this.restoreCardDefault() }
        .start()
}

private fun View.restoreCardDefault() {
    this
        .animate()
        .scaleX(ResourcesCompat.getFloat(resources, R.dimen.topics_carousel_default_height_scaleX_value))
        .scaleY(ResourcesCompat.getFloat(resources, R.dimen.topics_carousel_default_height_scaleY_value))
        .alpha(getColourWithAlpha())
        .setDuration(
            ResourcesCompat.getFloat(resources, R.dimen.topics_carousel_default_animation_duration_value).toLong()
        )
        .start()
    increaseDropShadow(false)
}

internal fun View.tapCardAnimation(navigateToPage: () -> Unit) {
    this
        .animate()
        .scaleX(ResourcesCompat.getFloat(resources, R.dimen.topics_carousel_tap_event_height_scaleX_value))
        .scaleY(ResourcesCompat.getFloat(resources, R.dimen.topics_carousel_tap_event_height_scaleY_value))
        .alpha(getColourWithAlpha())
        .setDuration(
            ResourcesCompat.getFloat(resources, R.dimen.topics_carousel_default_animation_duration_value).toLong()
        )
        .withEndAction {
            // Navigation waits for the shrink to finish, because this runs only as the end action.
            navigateAfterAnimation(navigateToPage)
        }
        .start()
    increaseDropShadow(true)
}

private fun View.navigateAfterAnimation(navigateToPage: () -> Unit) {
    this
        .animate()
        .setDuration(
            ResourcesCompat.getFloat(resources, R.dimen.topics_carousel_navigate_action_animation_duration_value).toLong()
        )
        .start()

    // The callback runs right after the short animation is started, not when it ends.
    navigateToPage.invoke()

    this.increaseDropShadow(false)
}

internal fun View.tapFollowUnfollowAnimation() {
    this
        .animate()
        .scaleX(ResourcesCompat.getFloat(resources, R.dimen.topics_carousel_follow_event_height_scaleX_value))
        .scaleY(ResourcesCompat.getFloat(resources, R.dimen.topics_carousel_follow_event_height_scaleY_value))
        .alpha(getColourWithAlpha())
        .setDuration(
            ResourcesCompat.getFloat(resources, R.dimen.topics_carousel_default_animation_duration_value).toLong()
        )
        .withEndAction { restoreCardAfterFollow() }
        .start()
    increaseDropShadow(true)
}

private fun View.restoreCardAfterFollow() {
    this
        .animate()
        .scaleX(ResourcesCompat.getFloat(resources, R.dimen.topics_carousel_default_height_scaleX_value))
        .scaleY(ResourcesCompat.getFloat(resources, R.dimen.topics_carousel_default_height_scaleY_value))
        .alpha(getColourWithAlpha())
        .setDuration(
            ResourcesCompat.getFloat(resources, R.dimen.topics_carousel_default_animation_duration_value).toLong()
        )
        .start()

    this.increaseDropShadow(false)
}
