/*
 * Location row view: a ConstraintLayout that inflates its own layout and passes rendering to a
 * presenter. The presenter sees the layout only through a small ContributorLocationView adapter
 * that writes text into the binding.
 */
package uk.co.quarator.rubik.byline_detail_components.location

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.quarator.rubik.contributor_detail_components.databinding.ContributorLocationLayoutBinding
import uk.co.quarator.rubik.plugin.component.Component

class ContributorLocationComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,

) : ConstraintLayout(context, attrs, defStyle), Component<ContributorLocationViewModel> {

    /**
     * With attachToParent set to true, the inflated views become children of this layout; this
     * initializer must come before the presenter's, which reads the binding.
     */
    private val binding = ContributorLocationLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    private val presenter = ContributorLocationPresenter(BindingLocationView(binding))

    override fun render(model: ContributorLocationViewModel) {
        presenter.render(model)
    }

    private class BindingLocationView(private val binding: ContributorLocationLayoutBinding) :
        ContributorLocationView {
        override fun setText(location: String) {
            binding.locationItemText.setText(location)
        }
    }
}
