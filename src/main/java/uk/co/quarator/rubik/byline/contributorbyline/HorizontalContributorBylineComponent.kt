/*
 * Inflates the horizontal byline layout into itself and passes render, setShowMoreClickEvent and
 * unbind to a ContributorBylinePresenter. The presenter calls back into the inner ViewDelegate,
 * which sets the binding's views and maps show, hide and make-invisible onto VISIBLE, GONE and
 * INVISIBLE. Pictures load through GlideImageLoader with a square placeholder, only after layout.
 * Call unbind before the view is reused so the old listener and picture are dropped.
 */
package uk.co.quarator.rubik.byline.contributorbyline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import uk.co.quarator.rubik.byline.contributorbyline.utils.loadImage
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.plugin.cell.byline.R
import uk.co.quarator.rubik.plugin.cell.byline.databinding.RubikHorizontalBylineLayoutBinding
import uk.co.quarator.rubik.plugin.component.Component

/**
 * Byline for a single contributor, picture beside the name. ContributorBylinePresenter decides
 * what to show, as for the vertical byline.
 */
class HorizontalContributorBylineComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Component<ContributorBylineViewModel> {

    /**
     * One loader serves every picture this component shows.
     */
    private val imageLoader = GlideImageLoader(context)
    /**
     * Attaching to this layout makes the inflated views its children.
     */
    private val binding = RubikHorizontalBylineLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Can be null. loadImage then falls back to a clear ColorDrawable.
     */
    private val imagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.bbc_placeholder_square)
    /**
     * Being inner, the delegate reaches this component's binding, loader and placeholder.
     */
    private val presenter = ContributorBylinePresenter(ViewDelegate())

    init {
        // Full parent width, content height, for instances made in code.
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    /**
     * Replaces any earlier listener on the show more container.
     */
    fun setShowMoreClickEvent(clickEventListener: () -> Unit) {
        presenter.setShowMorePresenterClickEvent(clickEventListener)
    }

    fun unbind() {
        presenter.unbind()
    }

    override fun render(model: ContributorBylineViewModel) {
        presenter.render(model)
    }

    private inner class ViewDelegate : ContributorBylineView {
        /**
         * setOnClickListener(null) leaves the view clickable, so clickability is turned off as
         * well.
         */
        override fun clearClickListeners() = with(binding.contributorShowMoreContainer) {
            setOnClickListener(null)
            isClickable = false
        }

        /**
         * Resource 0 leaves the ImageView with no drawable.
         */
        override fun clearImage() = binding.contributorImage.setImageResource(0)

        override fun hideImage() {
            binding.contributorImage.visibility = View.GONE
        }

        override fun hideImageBackdrop() {
            binding.contributorImageBackdrop.visibility = View.GONE
        }

        override fun hideShowMore() {
            binding.contributorShowMoreContainer.visibility = View.GONE
        }

        override fun makeImageBackdropInvisible() {
            binding.contributorImageBackdrop.visibility = View.INVISIBLE
        }

        /**
         * INVISIBLE keeps the picture's space beside a second contributor that has one.
         */
        override fun makeImageInvisible() {
            binding.contributorImage.visibility = View.INVISIBLE
        }

        // The picture is sized to the view, so it loads once the view has its width.
        override fun setImage(image: Image) = binding.contributorImage.doOnLayout {
            // loadImage sizes the URL from the view's width, which is 0 before layout. doOnLayout
            // runs at once if the view is already laid out.
            binding.contributorImage.loadImage(image, image.source.sizingMethod, imageLoader, imagePlaceHolder)
        }

        override fun setName(name: String) {
            binding.contributorName.text = name
        }

        override fun setRole(role: String) {
            binding.contributorRole.text = role
        }

        override fun setShowMoreViewClickEvent(clickEventListener: () -> Unit) =
            binding.contributorShowMoreContainer.setOnClickListener { clickEventListener() }

        override fun showImage() {
            binding.contributorImage.visibility = View.VISIBLE
        }

        override fun showImageBackdrop() {
            binding.contributorImageBackdrop.visibility = View.VISIBLE
        }

        /**
         * Turns clickability back on after clearClickListeners switched it off.
         */
        override fun showShowMore(name: String) = with(binding.contributorShowMoreContainer) {
            visibility = View.VISIBLE
            isClickable = true
        }
    }
}
