/*
 * Provides the expertise row view. It inflates its layout into itself and hands rendering to a
 * presenter, which drives the layout through a private view adapter. Callers set a click listener
 * directly on the root. Unbind goes through the presenter, which clears the listener and makes the
 * root neither clickable nor focusable.
 */
package uk.co.quarator.rubik.byline_detail_components.expertise

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.quarator.rubik.byline_detail_components.utils.rotate180ForRTL
import uk.co.quarator.rubik.contributor_detail_components.databinding.ContributorExpertiseLayoutBinding
import uk.co.quarator.rubik.plugin.component.Component

class ContributorExpertiseComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle),
    Component<ContributorExpertiseViewModel> {

    private val binding = ContributorExpertiseLayoutBinding
        .inflate(LayoutInflater.from(context), this, true)
    private val presenter =
        ContributorExpertisePresenter(ContributorExpertiseBindingView(binding))

    /**
     * Making the root clickable and focusable again after attaching the listener undoes the state
     * left by clearListener on an earlier unbind.
     */
    fun clickEvent(listener: () -> Unit) {
        binding.root.setOnClickListener { listener() }
        binding.root.isClickable = true
        binding.root.isFocusable = true
    }

    fun unbind() = presenter.unbind()

    override fun render(model: ContributorExpertiseViewModel) = presenter.render(model)

    private class ContributorExpertiseBindingView(
        private val binding: ContributorExpertiseLayoutBinding
    ) : ContributorExpertiseView {
        override fun clearListener() {
            binding.root.setOnClickListener(null)
            binding.root.isClickable = false
            binding.root.isFocusable = false
        }

        override fun hideChevron() {
            binding.expertiseItemChevron.visibility = View.GONE
        }

        override fun setText(titleName: String) {
            binding.expertiseItemText.text = titleName
        }

        // The chevron is passed to rotate180ForRTL each time it is shown, before it is made
        // visible.
        override fun showChevron() {
            binding.expertiseItemChevron.rotate180ForRTL()
            binding.expertiseItemChevron.visibility = View.VISIBLE
        }
    }
}
