/*
 * Shows one contributor's byline stacked vertically: an image with a backdrop, a name, a role and
 * a "show more" container. The component inflates its binding into itself when it is built. It
 * then hands all rendering to ContributorBylinePresenter, which drives the private ViewDelegate
 * through the ContributorBylineView interface. Images load through GlideImageLoader with a square
 * placeholder, and a load waits until the image view has been laid out. Callers render a model,
 * may set a show-more callback, and call unbind when the view is recycled.
 */
package uk.co.quarator.rubik.byline.contributorbyline

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import uk.co.quarator.rubik.byline.contributorbyline.utils.loadImage
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.plugin.cell.byline.R
import uk.co.quarator.rubik.plugin.cell.byline.databinding.RubikVerticalBylineLayoutBinding
import uk.co.quarator.rubik.plugin.component.Component

class VerticalContributorBylineComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), Component<ContributorBylineViewModel> {

    private val imageLoader = GlideImageLoader(context)
    /**
     * Passing true attaches the inflated views to this component at once. Property initializers
     * run in declaration order, so the binding exists before viewDelegate captures it.
     */
    private val binding = RubikVerticalBylineLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * getDrawable can return null, so the delegate takes a nullable Drawable and hands it to
     * loadImage unchanged.
     */
    private val imagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.bbc_placeholder_square)

    private val viewDelegate = ViewDelegate(binding, imageLoader, imagePlaceHolder)
    private val presenter = ContributorBylinePresenter(viewDelegate)

    init {
        // addView(child) without params reuses these params, so the component spans its slot's
        // width and wraps its height.
        layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    fun setShowMoreClickEvent(clickEventListener: () -> Unit) {
        presenter.setShowMorePresenterClickEvent(clickEventListener)
    }

    fun unbind() {
        presenter.unbind()
    }

    override fun render(model: ContributorBylineViewModel) {
        presenter.render((model))
    }

    private class ViewDelegate(
        private val binding: RubikVerticalBylineLayoutBinding,
        private val imageLoader: GlideImageLoader,
        private val imagePlaceHolder: Drawable?
    ) : ContributorBylineView {

        /**
         * setOnClickListener(null) does not reset clickability on an Android View. isClickable
         * must also be set to false, or the container would still take touches after its listener
         * is gone.
         */
        override fun clearClickListeners() {
            binding.contributorShowMoreContainer.apply {
                setOnClickListener(null)
                isClickable = false
            }
        }

        override fun clearImage() {
            // A resource id of 0 leaves the ImageView with no drawable, so an earlier image cannot
            // show through.
            binding.contributorImage.setImageResource(0)
        }

        /**
         * GONE drops the view from layout. makeImageInvisible keeps the space the view takes up.
         */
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

        override fun makeImageInvisible() {
            binding.contributorImage.visibility = View.INVISIBLE
        }

        /**
         * If the view has not been laid out yet, or has a layout pending, the load is deferred to
         * the next layout pass so it runs against the view's final bounds. Otherwise it loads
         * straight away through the same call.
         */
        override fun setImage(image: Image) {
            if (!binding.contributorImage.isLaidOut || binding.contributorImage.isLayoutRequested) {
                binding.contributorImage.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first, so it fires only once. Without
                            // this, every later layout change would reload the image, and each
                            // early setImage call would stack up another reload.
                            v.removeOnLayoutChangeListener(this)
                            binding.contributorImage.loadImage(
                                image,
                                image.source.sizingMethod,
                                imageLoader,
                                imagePlaceHolder
                            )
                        }
                    }
                )
            } else {
                binding.contributorImage.loadImage(
                    image,
                    image.source.sizingMethod,
                    imageLoader,
                    imagePlaceHolder
                )
            }
        }

        override fun setName(name: String) {
            binding.contributorName.text = name
        }

        override fun setRole(role: String) {
            binding.contributorRole.text = role
        }

        /**
         * Each call replaces the previous listener. setOnClickListener also makes the container
         * clickable again.
         */
        override fun setShowMoreViewClickEvent(clickEventListener: () -> Unit) {
            binding.contributorShowMoreContainer.setOnClickListener {
                clickEventListener()
            }
        }

        override fun showImage() {
            binding.contributorImage.visibility = View.VISIBLE
        }

        override fun showImageBackdrop() {
            binding.contributorImageBackdrop.visibility = View.VISIBLE
        }

        /**
         * This undoes clearClickListeners by making the container visible and clickable together.
         */
        override fun showShowMore(name: String) {
            binding.contributorShowMoreContainer.apply {
                visibility = View.VISIBLE
                isClickable = true
            }
        }
    }
}
