/*
 * Turns a TopicButtonCellViewModel's state into calls on a TopicButtonCellView, so the view only
 * receives resource ids and flags. render picks one of three state routines, each setting text,
 * colours, background, icon or spinner, clickability and, for Followed and Unfollowed, the
 * accessibility click label. followClickEvents separately chooses the spoken confirmation for a
 * click. Nothing is stored here besides the view.
 */
package uk.co.quarator.rubik.topicbutton

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import uk.co.quarator.rubik.content.TopicButtonState

class TopicButtonCellPresenter(private val view: TopicButtonCellView) {

    private fun applyBackground(@DrawableRes backgroundRes: Int) = view.setButtonBackground(backgroundRes)

    private fun applyText(@StringRes textRes: Int) = view.setButtonText(textRes)

    /**
     * The white tick and the "unfollow" accessibility action mark the followed state; this routine
     * leaves the spinner alone, so render hides it.
     */
    private fun applyFollowingState(topicButton: TopicButtonCellViewModel) {
        applyTextColor(R.color.white)
        applyText(R.string.follow_button_text_following)
        applyBackground(R.drawable.topic_button_background_following)
        applyIcon(R.drawable.gel_tick)
        setAccessibility(R.string.follow_button_unfollow_action, topicButton)
        applyIconColor(R.color.white)
        view.enableButtonClick()
        view.showIcon()
    }

    private fun applyIcon(@DrawableRes iconRes: Int) = view.setIcon(iconRes)

    private fun applyIconColor(@ColorRes iconColorRes: Int) = view.setIconColor(iconColorRes)

    /**
     * Clicks are disabled and the icon is swapped for a spinner. setAccessibility is not called,
     * so the label from the last Followed or Unfollowed render stays on the view.
     */
    private fun applyLoadingState() {
        applyTextColor(R.color.topic_button_text_color_unfollowed_or_loading)
        applyText(R.string.follow_button_text_loading)
        applyBackground(R.drawable.topic_button_background_not_following)
        view.disableButtonClick()
        view.setSpinnerColor(R.color.topic_button_gel_plus_icon_color_unfollowed_or_loading)
        view.showProgressSpinner()
        view.hideIcon()
    }

    private fun applyTextColor(@ColorRes colorRes: Int) = view.setTextColor(colorRes)

    /**
     * This state uses the plus icon and the "follow" action label, and hides any spinner left from
     * loading.
     */
    private fun applyUnfollowedState(topicButton: TopicButtonCellViewModel) {
        applyTextColor(R.color.topic_button_text_color_unfollowed_or_loading)
        applyText(R.string.follow_button_text_unfollowed)
        applyBackground(R.drawable.topic_button_background_not_following)
        applyIcon(R.drawable.gel_plus)
        applyIconColor(R.color.topic_button_gel_plus_icon_color_unfollowed_or_loading)
        setAccessibility(R.string.follow_button_follow_action, topicButton)
        view.enableButtonClick()
        view.showIcon()
        view.hideProgressSpinner()
    }

    /**
     * The announcement describes the result of the click. Followed gets the unfollowed
     * description, and both Unfollowed and Loading get the followed one.
     */
    fun followClickEvents(listener: () -> Unit, buttonState: TopicButtonState, title: String) {
        val contentDescriptionRes = if (buttonState == TopicButtonState.Followed) {
            R.string.unfollowed_action_content_description
        } else {
            R.string.followed_action_content_description
        }
        view.followClickEvents(listener, contentDescriptionRes, title)
    }

    /**
     * The when covers all three TopicButtonState values. The Followed branch adds the spinner hide
     * that applyFollowingState lacks.
     */
    fun render(topicButton: TopicButtonCellViewModel) =
        when (topicButton.buttonState) {
            TopicButtonState.Loading ->
                applyLoadingState()

            TopicButtonState.Followed ->
                applyFollowingState(topicButton)
                    .also {
                        view.hideProgressSpinner()
                    }

            TopicButtonState.Unfollowed ->
                applyUnfollowedState(topicButton)
        }

    fun setAccessibility(
        @StringRes actionClickRes: Int,
        topicButton: TopicButtonCellViewModel
    ) {
        view.setUpAccessibility(actionClickRes, topicButton)
    }
}
