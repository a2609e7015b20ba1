/*
 * Shows one image full screen, with a rich-text caption that can be toggled. The outer FrameLayout
 * inflates the layout and builds a private ViewDelegate that implements ImageCellView. It passes
 * that delegate to ImageCellPresenter, and render and unbind simply forward to the presenter. The
 * image is loaded through a Glide-based loader once the image view has a settled layout, so the
 * loader sees real bounds. All styling comes from the NewFullScreenImageLayout styleable. Each
 * step that needs it obtains its own TypedArray from the theme and recycles it when done, so no
 * array outlives its step.
 */
package uk.co.quarator.rubik.image_new

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.text.TextUtils
import android.text.method.ArrowKeyMovementMethod
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import java.util.Locale

import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.contentcard.ContentCardBadge
import uk.co.quarator.rubik.contentcard.Image
import uk.co.quarator.rubik.image_new.databinding.RubikItemNewFullscreenImageBinding
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent.ItemClickEvent
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextSpanDecorator
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextUnderlineDecorator
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.RichTextViewModel
import uk.co.quarator.rubik.plugin.cell.richtextdecorator.hasLinks
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component

/**
 * Presents a zoomable image; tapping the photo toggles its rich text caption.
 */
class FullscreenImageComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.newFullScreenImageLayoutStyle
) : FrameLayout(context, attrs, defStyleAttr), Component<ImageCellViewModel> {

    /**
     * Inflating with attach set to true makes the layout a child of this FrameLayout. binding.root
     * is later cloned into a ConstraintSet, so the layout's root must stay a ConstraintLayout.
     */
    private val binding = RubikItemNewFullscreenImageBinding.inflate(LayoutInflater.from(context), this, true)
    private val imageLoader = GlideImageLoader(context)
    /**
     * The delegate gets a factory rather than a TypedArray. A TypedArray cannot be read after
     * recycle, so each caption render needs a fresh one.
     */
    private val viewDelegate = ViewDelegate(
        binding,
        imageLoader
    ) { loadStyledAttributes() }

    private val presenter = ImageCellPresenter(viewDelegate)

    /**
     * Property initialisers run before this block, so binding and delegate already exist. Each
     * style step loads and recycles its own TypedArray.
     */
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        applyCaptionTextAppearance()
        applyVerticalLineStyle()
        applyBackgroundColor()
    }

    override fun render(model: ImageCellViewModel) {
        presenter.render(model)
    }

    fun setOnSpanTapped(onSpanTapped: (ItemClickEvent) -> Unit) {
        // Stored on the delegate and read only when a caption span is clicked. Setting it again
        // replaces the previous handler.
        viewDelegate.onSpanTapped = onSpanTapped
    }

    /**
     * The handler is called on each photo tap, after the caption toggles.
     */
    fun setOnImageTapped(omImageTapped: () -> Unit) {
        // Only one handler is kept; a later call overwrites the earlier one.
        viewDelegate.onImageTapped = omImageTapped
    }

    fun unbind() {
        presenter.unbind()
    }

    /**
     * The AttributeSet argument is null, so values come only from the theme attribute and the
     * NewFullScreenImageLayout default style; XML attrs given to the constructor are not read
     * here. Every caller must recycle the result.
     */
    private fun loadStyledAttributes(): TypedArray {
        return context.theme.obtainStyledAttributes(null,
            R.styleable.NewFullScreenImageLayout,
            R.attr.newFullScreenImageLayoutStyle,
            R.style.NewFullScreenImageLayout
        )
    }

    /**
     * Adapts the inflated views to ImageCellView for the presenter. It holds the tap handlers set
     * on the outer component, so they can be set before or after render.
     */
    private class ViewDelegate(private val binding: RubikItemNewFullscreenImageBinding,
                               private val imageLoader: GlideImageLoader,
                               private val styledAttributes: () -> TypedArray
    ) : ImageCellView {

        private val imageView: AppCompatImageView = binding.rubikGalleryImage

        /**
         * Both handlers are nullable. While unset, photo taps only toggle the caption and span
         * clicks are dropped.
         */
        var onImageTapped: (() -> Unit)? = null
        var onSpanTapped: ((ItemClickEvent) -> Unit)? = null

        override fun clearImage() {
            // Resource id 0 removes the current drawable.
            imageView.setImageResource(0)
        }

        override fun hideRichTextCaption() {
            binding.rubikGalleryRichTextCaption.visibility = View.GONE
        }

        override fun setAltText(altText: String?) {
            // A null or empty value leaves whatever description the view already had.
            if (!altText.isNullOrEmpty()) {
                imageView.contentDescription = altText
            }
        }

        override fun setBadgeText(badge: ContentCardBadge) {
            // Unsupported item, intentionally blank.
        }

        override fun setBadgeVisibility(badgeVisibility: ContentCardBadge) {
            // Unsupported item, intentionally blank.
        }

        override fun setImage(image: Image, imageSizingMethod: ImageSizingMethod, model: ImageCellViewModel) {
            val newRatio = model.dimensionRatio()
            val currentRatio = imageView.dimensionRatio()
            // The constraint set is rewritten only when the ratio string differs. If the model
            // gives "16:9" and the view already has "16:9", no layout change is made.
            if (newRatio != currentRatio) {
                applyDimensionRatio(newRatio)
            }

            // The load runs at once only if the view has been laid out and has no pending layout.
            // Otherwise it waits for the next layout pass, so a ratio change just applied takes
            // effect before the image is sized.
            if (imageView.isLaidOut && !imageView.isLayoutRequested) {
                loadImage(imageLoader, image, imageSizingMethod, imageView)
            } else {
                imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
                        oldRight: Int, oldBottom: Int
                    ) {
                        // Removing the listener before loading makes it fire once. Otherwise every
                        // later layout would reload the image.
                        v.removeOnLayoutChangeListener(this)
                        loadImage(imageLoader, image, imageSizingMethod, imageView)
                    }
                })
            }
        }

        override fun setupPhotoTapListener() {
            // A photo tap toggles the caption and calls the tap handler, if one is set.
            binding.rubikGalleryImage.setOnPhotoTapListener { _, _, _ ->
                onPhotoTap()
            }
        }

        override fun showRichTextCaption(richTextViewModel: RichTextViewModel) {
            binding.rubikGalleryRichTextCaption.apply {
                visibility = View.VISIBLE
                // In a right-to-left default locale, the right line is shown and the left hidden.
                // There is no else branch, so in left-to-right locales the lines keep whatever
                // visibility they had.
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    binding.imageItemVerticalLineRight.visibility = View.VISIBLE
                    binding.imageItemVerticalLineLeft.visibility = View.GONE
                }
                // LinkMovementMethod is what lets clickable spans receive taps. Captions without
                // links use ArrowKeyMovementMethod instead.
                movementMethod = if (richTextViewModel.hasLinks()) {
                    LinkMovementMethod.getInstance()
                } else {
                    ArrowKeyMovementMethod.getInstance()
                }
                // One TypedArray feeds the link colour and both decorators. The recycle at the end
                // must stay after all three reads.
                val styleAttributes = styledAttributes()
                setLinkTextColor(styleAttributes.getColor(
                    R.styleable.NewFullScreenImageLayout_fullScreenImageRichTextLinkColour,
                    ContextCompat.getColor(context, R.color.richTextFullScreenCaptionColour))
                )
                setTextUnderlineDecorator(createUnderlineDecorator(this, styleAttributes))
                // Span clicks from the decorator are routed through onSpanClick to the handler, if
                // one is set.
                createSpanDecorator(this, styleAttributes).decorate(richTextViewModel) { onSpanClick(it) }
                styleAttributes.recycle()
            }
        }

        private fun onSpanClick(itemClickEvent: ItemClickEvent) {
            onSpanTapped?.invoke(itemClickEvent)
        }

        private fun onPhotoTap() {
            // The caption toggles before the handler runs, so the handler sees the new caption
            // visibility.
            toggleCaption()
            onImageTapped?.invoke()
        }

        private fun toggleCaption() {
            // Any state other than VISIBLE, GONE or INVISIBLE, counts as hidden, so it fades in
            // and becomes VISIBLE. Visibility is set right after starting the animation, without
            // waiting for it to end.
            when (binding.rubikGalleryRichTextCaption.visibility) {
                View.VISIBLE -> {
                    val animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.image_new_fade_out)
                    binding.rubikGalleryRichTextCaption.startAnimation(animation)
                    binding.rubikGalleryRichTextCaption.visibility = View.GONE
                }
                else -> {
                    val animation = AnimationUtils.loadAnimation(binding.root.context, R.anim.image_new_fade_in)
                    binding.rubikGalleryRichTextCaption.startAnimation(animation)
                    binding.rubikGalleryRichTextCaption.visibility = View.VISIBLE
                }
            }
        }

        private fun applyDimensionRatio(dimensionRatio: String) {
            // Copies the root's current constraints, changes only the image view's ratio, and
            // applies the set back. Other constraints in the layout are kept as they were.
            ConstraintSet().also { constraintSet ->
                binding.root.also { constraintLayout ->
                    constraintSet.clone(constraintLayout)
                    constraintSet.setDimensionRatio(imageView.id, dimensionRatio)
                    constraintSet.applyTo(constraintLayout)
                }
            }
        }

        companion object {
            /**
             * Builds the underline paint from three styled values: colour, stroke width and the
             * gap below the text. Each falls back to a library resource when the theme does not
             * set it. getDimension returns pixels as a float, so the pixel-size fallbacks are
             * converted to Float.
             */
            private fun createUnderlineDecorator(captionView: RichTextCaptionView,
                                                 styleAttributes: TypedArray): RichTextUnderlineDecorator {
                val underlineColor = styleAttributes.getColor(
                        R.styleable.NewFullScreenImageLayout_fullScreenImageRichTextUnderlineColour,
                        ContextCompat.getColor(captionView.context, R.color.richTextUnderlineColour)
                    )
                val paint = Paint()
                paint.color = underlineColor
                paint.strokeWidth = styleAttributes.getDimension(
                    R.styleable.NewFullScreenImageLayout_fullScreenImageRichTextUnderlineThickness,
                    captionView.resources.getDimensionPixelSize(R.dimen.richTextUnderlineThickness).toFloat()
                )

                // Margin between the text and the underline
                val underlineGap = styleAttributes.getDimension(
                    R.styleable.NewFullScreenImageLayout_fullScreenImageRichTextUnderlineMargin,
                    captionView.resources.getDimensionPixelSize(R.dimen.richTextUnderlineTopMargin).toFloat()
                )
                return RichTextUnderlineDecorator(captionView, paint, underlineGap)
            }

            private fun createSpanDecorator(captionView: RichTextCaptionView,
                                            styleAttributes: TypedArray): RichTextSpanDecorator {
                // Both appearances read the same attribute with the same default, so cross-heads
                // and intros get the same text appearance.
                val crossHeadTextAppearance = styleAttributes.getResourceId(
                    R.styleable.NewFullScreenImageLayout_fullScreenImageCaptionRichTextTextAppearance,
                    R.style.FullScreenImageCaptionRichTextAppearance
                )
                val introTextAppearance = styleAttributes.getResourceId(
                    R.styleable.NewFullScreenImageLayout_fullScreenImageCaptionRichTextTextAppearance,
                    R.style.FullScreenImageCaptionRichTextAppearance
                )
                return RichTextSpanDecorator(captionView, crossHeadTextAppearance, introTextAppearance)
            }
        }
    }

    /**
     * Both vertical lines get the same colour. The left line's left margin and the right line's
     * right margin are set to the edge spacing, and every other margin keeps its existing value.
     */
    private fun applyVerticalLineStyle() {
        loadStyledAttributes().let {
            // This fallback is used only when the theme leaves the edge-spacing attribute unset.
            val defaultInsideMargin = resources.getDimensionPixelSize(
                R.dimen.image_item_vertical_line_default_outside_margin
            )
            val fullScreenImageRichTextVerticalLinesEdgeSpacingDimensionPixelSize =
                it.getDimensionPixelSize(
                    R.styleable.NewFullScreenImageLayout_fullScreenImageRichTextVerticalLinesEdgeSpacing,
                    defaultInsideMargin
                )

            binding.imageItemVerticalLineLeft.apply {
                setBackgroundColor(
                    it.getColor(
                        R.styleable.NewFullScreenImageLayout_fullScreenImageRichTextVerticalLinesColor,
                        ContextCompat.getColor(context, R.color.richTextCaption)
                    )
                )
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The margins are changed on the existing layout params object, and no new
                    // params are assigned.
                    setMargins(
                        fullScreenImageRichTextVerticalLinesEdgeSpacingDimensionPixelSize,
                        topMargin,
                        rightMargin,
                        bottomMargin
                    )
                }
            }

            binding.imageItemVerticalLineRight.apply {
                setBackgroundColor(
                    it.getColor(
                        R.styleable.NewFullScreenImageLayout_fullScreenImageRichTextVerticalLinesColor,
                        ContextCompat.getColor(context, R.color.richTextCaption)
                    )
                )
                (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(
                        leftMargin,
                        topMargin,
                        fullScreenImageRichTextVerticalLinesEdgeSpacingDimensionPixelSize,
                        bottomMargin
                    )
                }
            }
            // Recycled only after both lines have read their colour and spacing.
            it.recycle()
        }
    }

    private fun applyCaptionTextAppearance() {
        loadStyledAttributes().let {
            // Passes the array, the caption attribute index and a fallback style to the
            // setTextAppearance helper; the array is recycled right after.
            binding.rubikGalleryRichTextCaption.setTextAppearance(it,
                R.styleable.NewFullScreenImageLayout_fullScreenImageCaptionRichTextTextAppearance,
                R.style.FullScreenImageCaptionRichTextAppearance)
            it.recycle()
        }
    }

    private fun applyBackgroundColor() {
        loadStyledAttributes().let {
            // The colour is applied to the image view itself, so it shows in any area the image
            // does not cover.
            binding.rubikGalleryImage.setBackgroundColor(
                it.getColor(
                        R.styleable.NewFullScreenImageLayout_fullScreenImageBackground,
                        ContextCompat.getColor(context, R.color.fullscreenImage_background)
                    )
            )
            it.recycle()
        }
    }
}
