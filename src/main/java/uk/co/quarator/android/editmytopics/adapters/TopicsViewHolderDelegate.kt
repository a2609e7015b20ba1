/*
 * Draws one topic row and turns a tap into an animated follow toggle and a callback.
 * bindViewHolder sets the hint, the accessibility label and the static icon from the topic's
 * follow state, then the title. It also installs a click listener that swaps in an animated
 * drawable, starts it and passes the topic on. Rows are recycled, so every bind rewrites each view
 * it touches.
 */
package uk.co.quarator.android.editmytopics.adapters

import android.graphics.drawable.Animatable
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.quarator.android.editmytopics.R
import uk.co.quarator.android.editmytopics.follows.FollowState
import uk.co.quarator.android.editmytopics.follows.TopicData
import uk.co.quarator.android.editmytopics.getContentDescription
import uk.co.quarator.android.editmytopics.setAccessibilityDelegateForClickAction

class TopicsViewHolderDelegate(
    private val itemContainer: ConstraintLayout,
    private val titleView: TextView,
    private val addRemoveFollowItem: ImageView,
    private val hint: TextView,
    private val getStringResource: Int.() -> String,
) {

    fun <T : TopicData> bindViewHolder(
        topic: T,
        listener: (T) -> Unit,
    ) {
        updateHint(topic)
        // The static icon set here also replaces any animated drawable that a tap left on this
        // recycled row.
        updateAccessibilityAndIcon(topic)
        setupClickListener(topic, listener)
        titleView.text = topic.title
    }

    private fun updateHint(topicData: TopicData) {
        // A null hint hides the view with GONE, so it takes no space. A non-null hint makes the
        // view visible again, undoing a hide from an earlier bind.
        topicData.hint?.let { it ->
            hint.visibility = View.VISIBLE
            hint.text = it
        } ?: run {
            hint.visibility = View.GONE
        }
    }

    private fun <T : TopicData> setupClickListener(
        topic: T,
        listener: (T) -> Unit,
    ) {
        // The listener captures the topic as it was bound, so that follow state chooses the
        // animation until the row is bound again.
        itemContainer.setOnClickListener {
            val animationRes = getAnimationResource(topic)
            // This drawable must implement Animatable, because the next line casts it before
            // starting it.
            addRemoveFollowItem.setImageResource(animationRes)
            (addRemoveFollowItem.drawable as Animatable).start()
            listener(topic)
        }
    }

    // Picks the toggle animation for the current state; following also gives haptic feedback.
    private fun getAnimationResource(topicData: TopicData): Int =
        when (topicData.followState) {
            FollowState.FOLLOWED -> R.drawable.edit_my_topics_animate_from_confirm_to_add
            FollowState.UNFOLLOWED -> {
                addRemoveFollowItem.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                R.drawable.edit_my_topics_animate_from_add_to_confirm
            }
        }


    private fun updateAccessibilityAndIcon(topicData: TopicData) {
        itemContainer.contentDescription = topicData.getContentDescription()
        // A followed row announces the unfollow action and shows the confirm icon. An unfollowed
        // row announces follow and shows the add icon.
        when (topicData.followState) {
            FollowState.FOLLOWED -> {
                itemContainer.setAccessibilityDelegateForClickAction(
                    getStringResource(R.string.edit_my_topics_unfollow_button)
                )
                addRemoveFollowItem.setImageResource(R.drawable.edit_my_topics_gel_confirm)
            }

            FollowState.UNFOLLOWED -> {
                itemContainer.setAccessibilityDelegateForClickAction(
                    getStringResource(R.string.edit_my_topics_follow_button)
                )
                addRemoveFollowItem.setImageResource(R.drawable.edit_my_topics_gel_add)
            }
        }
    }

}
