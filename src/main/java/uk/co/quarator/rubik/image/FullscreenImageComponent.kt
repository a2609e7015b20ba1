/*
 * Displays one ImageCellViewModel as a full-screen image with a caption. The view inflates its
 * binding and styles the caption from theme attributes. It forwards render and unbind to an
 * ImageCellPresenter, which drives the private ViewDelegate through the ImageCellView interface.
 * The ViewDelegate sets the image's aspect ratio through a ConstraintSet and holds off loading the
 * image until the view has a settled layout. It also toggles the caption with a fade whenever the
 * photo is tapped.
 */
package uk.co.quarator.rubik.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintSet
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.contentcard.ContentCardBadge
import uk.co.quarator.rubik.contentcard.Image
import uk.co.quarator.rubik.image.databinding.RubikItemFullscreenImageBinding
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.plugin.component.Component

class FullscreenImageComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.fullscreenImageLayoutStyle
) : FrameLayout(context, attrs, defStyle), Component<ImageCellViewModel> {

    /**
     * Inside apply, layoutParams resolves to this FrameLayout, because the binding has no such
     * property. The component itself therefore fills its parent.
     */
    private val binding = RubikItemFullscreenImageBinding.inflate(LayoutInflater.from(context), this, true).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private val imageLoader = GlideImageLoader(context)
    /**
     * These initialisers depend on each other, so binding and imageLoader must come before
     * viewDelegate, and viewDelegate before presenter.
     */
    private val viewDelegate = ViewDelegate(binding, imageLoader)
    private val presenter = ImageCellPresenter(viewDelegate)

    /**
     * The init block runs after the property initialisers above it, so binding is already inflated
     * here.
     */
    init {
        applyCaptionText()
        applyCaptionTextColor()
        applyCaptionBackground()
    }

    private fun applyCaptionBackground() {
        // Each apply step gets its own TypedArray and recycles it afterwards. A missing colour
        // attribute falls back to 0, which is fully transparent.
        obtainCaptionAttributes(context).also {
            binding.rubikGalleryCaption.setBackgroundColor(
                it.getColor(
                    R.styleable.FullScreenImageLayout_fullScreenImageCaptionBackgroundColor, 0
                )
            )
        }.recycle()
    }

    private fun applyCaptionText() {
        obtainCaptionAttributes(context).also {
            binding.rubikGalleryCaption.text = it.getText(R.styleable.FullScreenImageLayout_fullScreenImageCaptionText)
        }.recycle()
    }

    private fun applyCaptionTextColor() {
        obtainCaptionAttributes(context).also {
            binding.rubikGalleryCaption.setTextColor(it.getColor(R.styleable.FullScreenImageLayout_fullScreenImageCaptionTextColor, 0))
        }.recycle()
    }

    /**
     * The AttributeSet is null, so values come only from the fullscreenImageLayoutStyle theme
     * attribute or the FullScreenImageLayout fallback style. XML attributes passed to the
     * constructor are not read here.
     */
    private fun obtainCaptionAttributes(context: Context) = context.theme.obtainStyledAttributes(
        null, R.styleable.FullScreenImageLayout, R.attr.fullscreenImageLayoutStyle, R.style.FullScreenImageLayout
    )

    fun unbind() {
        presenter.unbind()
    }

    override fun render(model: ImageCellViewModel) {
        presenter.render(model)
    }

    private class ViewDelegate(
        private val binding: RubikItemFullscreenImageBinding,
        private val imageLoader: GlideImageLoader
    ) : ImageCellView {
        private val imageView: AppCompatImageView = binding.rubikGalleryImage

        override fun hideCaption() {
            binding.rubikGalleryCaption.visibility = View.GONE
        }

        override fun setAltText(altText: String?) {
            // Null or empty alt text leaves the previous content description in place.
            if (!altText.isNullOrEmpty()) {
                imageView.contentDescription = altText
            }
        }

        /**
         * Badges are not shown in this view, so both badge calls do nothing.
         */
        override fun setBadgeText(badge: ContentCardBadge) = Unit

        override fun setBadgeVisibility(badgeVisibility: ContentCardBadge) = Unit

        override fun setCaptionText(caption: String?) {
            binding.rubikGalleryCaption.text = caption
            binding.rubikGalleryCaption.contentDescription = caption
        }

        override fun setImage(image: Image, imageSizingMethod: ImageSizingMethod, model: ImageCellViewModel) {
            // The constraints are rewritten only when the model's ratio differs from the one
            // already on the image view.
            val aspectRatio = model.dimensionRatio()
            if (aspectRatio != imageView.dimensionRatio()) {
                applyDimensionRatio(aspectRatio)
            }

            // The image loads at once only when the view has been laid out and no new layout is
            // pending. Otherwise a one-shot listener loads it after the next layout.
            if (imageView.isLaidOut && !imageView.isLayoutRequested) {
                imageLoader.loadImage(image, imageSizingMethod, imageView)
            } else {
                // Wait for the next layout pass before loading the image
                imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // The listener removes itself first, so each setImage call triggers at
                        // most one load.
                        v.removeOnLayoutChangeListener(this)
                        imageLoader.loadImage(image, imageSizingMethod, imageView)
                    }
                })
            }
        }

        override fun showCaption() {
            binding.rubikGalleryCaption.visibility = View.VISIBLE
        }

        override fun setupPhotoTapListener() {
            binding.rubikGalleryImage.setOnPhotoTapListener { _, _, _ ->
                onPhotoTap()
            }
        }

        private fun onPhotoTap() = toggleCaption()

        private fun toggleCaption() {
            // The current visibility decides the direction. The fade animation starts, and the
            // visibility is switched straight afterwards.
            if (binding.rubikGalleryCaption.visibility == View.VISIBLE) {
                val animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.fade_out)
                binding.rubikGalleryCaption.startAnimation(animation)
                binding.rubikGalleryCaption.visibility = View.GONE
            } else {
                val animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.fade_in)
                binding.rubikGalleryCaption.startAnimation(animation)
                binding.rubikGalleryCaption.visibility = View.VISIBLE
            }
        }

        override fun clearImage() {
            // Resource id 0 clears the current drawable.
            imageView.setImageResource(0)
        }

        private fun applyDimensionRatio(aspectRatio: String) {
            // Cloning copies the root's current constraints, so only the image's dimension ratio
            // changes. This requires binding.root to be a ConstraintLayout.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            constraintSet.setDimensionRatio(R.id.rubik_gallery_image, aspectRatio)
            constraintSet.applyTo(binding.root)
        }
    }
}
