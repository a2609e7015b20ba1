/*
 * A ConstraintLayout list cell that inflates the topic button layout into itself and hands all
 * drawing decisions to a TopicButtonCellPresenter. The presenter reaches the widgets only through
 * the private ViewDelegate, which turns resource ids into text, drawables, tints, click handling
 * and accessibility data on the bound views. Callers set the click listener with followClickEvent
 * and then call render with the model. Each call replaces what the previous bind set, so a
 * recycled cell keeps no earlier item's listener or label.
 */
package uk.co.quarator.rubik.topicbutton

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.content.TopicButtonState
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.topicbutton.databinding.RubikTopicButtonBinding

class TopicButtonComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.topicButtonLayoutStyle
) : ConstraintLayout(context, attrs, defStyle),
    Component<TopicButtonCellViewModel> {

    /**
     * attachToRoot is true, so the layout's views become children of this component.
     */
    private val binding = RubikTopicButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private var presenter: TopicButtonCellPresenter = TopicButtonCellPresenter(ViewDelegate(binding))

    fun followClickEvent(
        buttonState: TopicButtonState,
        title: String,
        listener: () -> Unit
    ) {
        presenter.followClickEvents(listener, buttonState, title)
    }

    override fun render(model: TopicButtonCellViewModel) = presenter.render(model)

    /**
     * Adapts the generated binding to TopicButtonCellView; clickability and accessibility apply to
     * topicFollowButton, while text, icon and spinner live in sibling views.
     */
    private class ViewDelegate(private val binding: RubikTopicButtonBinding) : TopicButtonCellView {
        val topicFollowButton = binding.topicFollowButton
        override fun disableButtonClick() {
            binding.topicFollowButton.isClickable = false
        }

        override fun enableButtonClick() {
            binding.topicFollowButton.isClickable = true
        }

        // setOnClickListener replaces any earlier listener. The caller's listener runs first, then
        // the string is formatted with title as its argument and announced.
        override fun followClickEvents(listener: () -> Unit, @StringRes contentDescriptionRes: Int, title: String) {
            binding.topicFollowButton.setOnClickListener {
                listener.invoke()
                binding.topicFollowButton.announceForAccessibility(
                    binding.root.resources.getString(
                        contentDescriptionRes,
                        title
                    )
                )
            }
        }

        override fun hideIcon() = binding.buttonIcon.hide()

        override fun hideProgressSpinner() = binding.buttonSpinner.hide()

        // Uses the button's theme, so theme attributes referenced by the drawable resolve.
        override fun setButtonBackground(@DrawableRes backgroundRes: Int) {
            binding.topicFollowButton.background =
                ResourcesCompat.getDrawable(
                    topicFollowButton.resources,
                    backgroundRes,
                    topicFollowButton.context.theme
                )
        }

        override fun setButtonText(@StringRes textRes: Int) {
            binding.buttonText.text = topicFollowButton.resources.getString(textRes)
        }

        override fun setIcon(@DrawableRes iconRes: Int) = binding.buttonIcon.setImageResource(iconRes)

        // The colour resource is resolved to one colour and applied as a tint for every state of
        // the icon.
        override fun setIconColor(iconColorRes: Int) {
            binding.buttonIcon.imageTintList =
                ColorStateList.valueOf(topicFollowButton.resources.getColor(iconColorRes))
        }

        override fun setSpinnerColor(spinnerColorRes: Int) {
            binding.buttonSpinner.indeterminateTintList =
                ColorStateList.valueOf(topicFollowButton.resources.getColor(spinnerColorRes))
        }

        override fun setTextColor(textColorRes: Int) {
            binding.buttonText.setTextColor(topicFollowButton.resources.getColor(textColorRes))
        }

        // A new delegate replaces the previous one each call. It reports the title as node text,
        // "Button" as the role, and a click action whose label is actionClick formatted with the
        // title, e.g. a follow or unfollow prompt naming the topic.
        override fun setUpAccessibility(actionClick: Int, topicButtonCellViewModel: TopicButtonCellViewModel) {
            topicFollowButton.let {
                ViewCompat.setAccessibilityDelegate(
                    it,
                    object : AccessibilityDelegateCompat() {
                        override fun onInitializeAccessibilityNodeInfo(
                            host: View,
                            info: AccessibilityNodeInfoCompat
                        ) {
                            super.onInitializeAccessibilityNodeInfo(host, info)
                            info.text = topicButtonCellViewModel.title
                            // simpleName of android.widget.Button gives the plain string "Button".
                            info.roleDescription = Button::class.simpleName
                            info.addAction(
                                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                                    topicFollowButton.resources.getString(
                                        actionClick,
                                        topicButtonCellViewModel.title
                                    )
                                )
                            )
                        }
                    }
                )
            }
        }

        override fun showIcon() = binding.buttonIcon.show()

        override fun showProgressSpinner() = binding.buttonSpinner.show()
    }
}
