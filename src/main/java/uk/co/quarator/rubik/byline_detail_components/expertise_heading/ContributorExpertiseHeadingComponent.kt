package uk.co.quarator.rubik.byline_detail_components.expertise_heading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import uk.co.quarator.rubik.contributor_detail_components.databinding.ContributorExpertiseHeadingLayoutBinding
import uk.co.quarator.rubik.plugin.component.Component

/**
 * The fixed heading over a contributor's fields of expertise; its text comes from the layout, so
 * rendering changes nothing.
 */
class ContributorExpertiseHeadingComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), Component<ContributorExpertiseHeadingViewModel> {

    init {
        ContributorExpertiseHeadingLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun render(model: ContributorExpertiseHeadingViewModel) = Unit
}
