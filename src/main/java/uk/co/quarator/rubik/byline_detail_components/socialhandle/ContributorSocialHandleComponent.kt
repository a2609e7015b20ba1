/*
 * Custom ConstraintLayout that shows one contributor social handle row. It inflates its binding
 * into itself and applies a themed text colour from the BylineLayout styleable, with a colour
 * resource as the fallback. Rendering goes to a presenter, which drives a private view
 * implementation over the binding. Callers render a view model and may then attach a click
 * listener. Unbind clears that listener and makes the row non-clickable and non-focusable again.
 */
package uk.co.quarator.rubik.byline_detail_components.socialhandle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import uk.co.quarator.rubik.byline_detail_components.utils.rotate180ForRTL
import uk.co.quarator.rubik.contributor_detail_components.R
import uk.co.quarator.rubik.contributor_detail_components.databinding.ContributorSocialhandleLayoutBinding
import uk.co.quarator.rubik.plugin.component.Component

class ContributorSocialHandleComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.contributorBylineLayoutStyle) :
    ConstraintLayout(context, attrs, defStyleAttr), Component<ContributorSocialHandleViewModel> {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * component. This field must be initialised before presenter, which reads it.
     */
    private val binding: ContributorSocialhandleLayoutBinding =
        ContributorSocialhandleLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    private val presenter = ContributorSocialHandlePresenter(ContributorSocialHandleViewImpl(binding))

    init {
        // By default the row fills the parent's width and wraps its height.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // The colour is looked up in order: the attribute in attrs or the
        // contributorBylineLayoutStyle theme attribute, then the BylineLayout style, then the
        // contributor_social_handle_text_color resource.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BylineLayout,
            R.attr.contributorBylineLayoutStyle,
            R.style.BylineLayout
        ).apply {
            binding.socialHandleItemText
                .setTextColor(
                    getColor(
                        R.styleable.BylineLayout_bylineSocialHandleColour,
                        ResourcesCompat.getColor(
                            resources,
                            R.color.contributor_social_handle_text_color,
                            null
                        )
                    )
                )
        }
    }

    /**
     * Sets the listener on the binding root and makes it clickable and focusable. clearListener in
     * the view implementation undoes all three.
     */
    fun clickEvent(listener: () -> Unit) {
        binding.root.run {
            setOnClickListener { listener.invoke() }
            isClickable = true
            isFocusable = true
        }
    }

    fun unbind() {
        presenter.unbind()
    }

    override fun render(model: ContributorSocialHandleViewModel) {
        presenter.render(model)
    }

    private class ContributorSocialHandleViewImpl(private val binding: ContributorSocialhandleLayoutBinding) : ContributorSocialHandleView {

        override fun setText(titleName: String) {
            binding.socialHandleItemText.text = titleName
        }

        override fun showChevron() {
            binding.socialHandleItemChevron.rotate180ForRTL()
            binding.socialHandleItemChevron.visibility = View.VISIBLE
        }

        override fun hideChevron() {
            binding.socialHandleItemChevron.visibility = View.GONE
        }

        override fun clearListener() {
            binding.root.run {
                setOnClickListener(null)
                isClickable = false
                isFocusable = false
            }
        }
    }
}
