/*
 * Builds an image cell as a ConstraintLayout. Construction inflates the layout into this view and
 * creates a Glide-backed loader. It wraps both in a private ViewDelegate, hands that to an
 * ImageCellPresenter, and then styles the caption and badge from theme attributes. render passes
 * each model to the presenter, which drives the view through the ImageCellView calls the delegate
 * implements; unbind goes to the same presenter. Each styling helper takes its own TypedArray and
 * recycles it before returning, so the helpers can run in any order once the binding exists.
 */
package uk.co.quarator.rubik.image

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.contentcard.ContentCardBadge
import uk.co.quarator.rubik.contentcard.Image
import uk.co.quarator.rubik.image.databinding.RubikImageLayoutBinding
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component

class ImageComponent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.imageLayoutStyle
) : ConstraintLayout(context, attrs, defStyle), Component<ImageCellViewModel> {

    private val binding: RubikImageLayoutBinding
    private val imageLoader: GlideImageLoader
    private val viewDelegate: ViewDelegate
    private val presenter: ImageCellPresenter

    init {
        // Passing this as the parent attaches the inflated children straight into this layout. It
        // must run first because the delegate and every styling helper reach views through the
        // binding.
        binding = RubikImageLayoutBinding.inflate(LayoutInflater.from(context), this)
        imageLoader = GlideImageLoader(context)
        viewDelegate = ViewDelegate(binding, imageLoader)
        presenter = ImageCellPresenter(viewDelegate)

        // The cell fills the parent's width, and its height follows its content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        applyBottomPadding()
        applyCaptionTextAppearance()
        applyBadgeTextAppearance()
        readBadgeVisibility()
        applyCaptionBackground()
    }

    /**
     * With a null attribute set, values come only from the theme's imageLayoutStyle attribute or,
     * failing that, the ImageLayout style, not from the attrs given to the constructor. Every
     * caller must recycle the result.
     */
    private fun obtainStyledArray(context: Context): TypedArray {
        return context.theme.obtainStyledAttributes(null, R.styleable.ImageLayout, R.attr.imageLayoutStyle, R.style.ImageLayout)
    }

    private fun applyCaptionBackground() {
        obtainStyledArray(context).let {
            // The attribute may name a resource or hold an inline colour. getResourceId gives 0
            // for an inline value such as #80000000, so that case is set through getColor instead.
            if (it . hasValue (R.styleable.ImageLayout_imageCaptionBackgroundColour)) {
                val captionBackgroundRes = it.getResourceId(R.styleable.ImageLayout_imageCaptionBackgroundColour, 0)
                if (captionBackgroundRes != 0) {
                    binding.imageItemCaption.setBackgroundResource(captionBackgroundRes)
                } else {
                    binding.imageItemCaption.setBackgroundColor(it.getColor(R.styleable.ImageLayout_imageCaptionBackgroundColour, 0))
                }
            }

            // The array is recycled whether or not the attribute was present, and must not be read
            // afterwards.
            it.recycle()
        }
    }

    private fun applyBadgeTextAppearance() {
        obtainStyledArray(context).let {
            binding.imageItemBadge.setTextAppearance(it, R.styleable.ImageLayout_imageBadgeTextAppearance, R.style.ImageTextAppearance_DefaultBadgeText)

            it.recycle()
        }
    }

    private fun readBadgeVisibility() {
        obtainStyledArray(context).let {
            val badgeVisibility = it.getInt(R.styleable.ImageLayout_imageBadgeVisibility, View.GONE)

            it.recycle()
        }
    }

    private fun applyCaptionTextAppearance() {
        obtainStyledArray(context).let {
            binding.imageItemCaption.setTextAppearance(it, R.styleable.ImageLayout_imageCaptionTextAppearance, R.style.ImageTextAppearance_DefaultCaptionText)

            it.recycle()
        }
    }

    private fun applyBottomPadding() {
        // Sets left, top and right padding to 0. The bottom dimension is truncated, so 12.7px
        // becomes 12.
        setPadding(0, 0, 0, resources.getDimension(R.dimen.rubik_view_padding_bottom).toInt())
    }

    /**
     * Forwarded to the presenter; the adapter delegates call this when a holder is recycled.
     */
    fun unbind() {
        presenter.unbind()
    }

    override fun render(model: ImageCellViewModel) = presenter.render(model)

    /**
     * Turns the presenter's ImageCellView calls into changes on the bound views and hands image
     * loading to the Glide loader.
     */
    private class ViewDelegate(private val binding: RubikImageLayoutBinding, val imageLoader: GlideImageLoader) : ImageCellView {

        // Clones the root's current constraints so only the image's ratio changes, then applies
        // them back, which requests a new layout.
        private fun applyDimensionRatio(dimensionRatio: String) {
            ConstraintSet().let {
                val root = binding.root as ConstraintLayout
                it.clone(root)
                it.setDimensionRatio(R.id.image_item, dimensionRatio)
                it.applyTo(root)
            }
        }

        private val imageItem = binding.imageItem

        /**
         * The ratio the image's constraint layout params hold now.
         */
        private fun ImageView.dimensionRatio(): String? =
            (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio

        override fun setupPhotoTapListener() {}

        override fun clearImage() = imageItem.setImageResource(0)

        override fun hideCaption() {
            binding.imageItemCaption.visibility = View.GONE
        }

        // Exactly one of image and caption is exposed to accessibility. With alt text the image is
        // announced and the caption skipped; with null alt text the caption is announced instead.
        override fun setAltText(altText: String?) {
            binding.imageItem.contentDescription = altText
            if (altText != null) {
                binding.imageItem.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                binding.imageItemCaption.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            } else {
                binding.imageItem.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                binding.imageItemCaption.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }

        override fun setBadgeText(badge: ContentCardBadge) {
            binding.imageItemBadge.text = badge.text
        }

        override fun setBadgeVisibility(badgeVisibility: ContentCardBadge) {
            binding.imageItemBadge.visibility = badgeVisibility.visibility
        }

        override fun setCaptionText(caption: String?) {
            binding.imageItemCaption.text = caption
        }

        override fun setImage(image: Image, imageSizingMethod: ImageSizingMethod, model: ImageCellViewModel) {
            val dimensionRatio = model.dimensionRatio()

            // Rebuilding constraints only when the ratio differs avoids a relayout when a recycled
            // view gets the same ratio again.
            if (dimensionRatio != imageItem.dimensionRatio()) {
                applyDimensionRatio(dimensionRatio)
            }

            // Loads at once only when the view has a settled size. After a ratio change a layout
            // is pending, so the load waits for the next layout change, when the image view's
            // final bounds are known.
            if (imageItem.isLaidOut && !imageItem.isLayoutRequested) {
                imageLoader.loadImage(image, imageSizingMethod, imageItem)
            } else {
                imageItem.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // The listener removes itself first so it loads the image once, not on
                        // every later layout change.
                        view.removeOnLayoutChangeListener(this)
                        imageLoader.loadImage(image, imageSizingMethod, imageItem)
                    }
                })
            }
        }

        override fun showCaption() {
            binding.imageItemCaption.visibility = View.VISIBLE
        }
    }
}
