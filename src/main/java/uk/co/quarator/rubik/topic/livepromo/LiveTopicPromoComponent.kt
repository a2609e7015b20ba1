/*
 * Shows one live promo as a ConstraintLayout. The constructor inflates the layout, reads theme
 * styling for the placeholder, title text, background tint and pulse tint, and then hands the
 * binding to a presenter through a private ViewDelegate. render, promoClickEvents and unbind only
 * forward to that presenter, which changes the views by calling back into ViewDelegate. One Glide
 * image loader is made per component and passed in on each render.
 */
package uk.co.quarator.rubik.topic.livepromo

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.topic.R
import uk.co.quarator.rubik.topic.databinding.RubikLiveTopicPromoBinding
import uk.co.quarator.rubik.topic.util.loadImage

class LiveTopicPromoComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.promoItemLayoutStyle
) : ConstraintLayout(context, attrs, defStyleAttr), Component<LiveTopicPromoViewModel> {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * component.
     */
    private val binding = RubikLiveTopicPromoBinding.inflate(LayoutInflater.from(context), this, true)

    private val presenter: LiveTopicPromoPresenter

    private val imageLoader = GlideImageLoader(context)

    /**
     * Read from the styled attributes in init and kept for every later image load; it is null when
     * the attribute is not set.
     */
    private val placeholder: Drawable?

    init {
        // Set here so the row spans the parent's width and takes its content's height.
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        // Values come from the XML attrs first, then from the style that the liveTopicPromoTheme
        // attribute points to, and last from the LiveTopicPromoLayout style.
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.LiveTopicPromoLayout, R.attr.liveTopicPromoTheme, R.style.LiveTopicPromoLayout
        )

        placeholder = styledAttributes.getDrawable(R.styleable.LiveTopicPromoLayout_liveTopicPromoImagePlaceholder)

        binding.livePromoTitle.setTextAppearance(
            styledAttributes, R.styleable.LiveTopicPromoLayout_liveTopicPromoTitleAppearance,
            R.style.DefaultLiveTopicPromoTitleAppearance
        )

        // A missing background colour, like a missing pulse colour below, falls back to
        // Color.TRANSPARENT as the tint.
        binding.livePromoContainer.backgroundTintList = ColorStateList.valueOf(
            styledAttributes.getColor(
                R.styleable.LiveTopicPromoLayout_liveTopicPromoBackgroundAppearance,
                Color.TRANSPARENT
            )
        )

        binding.promoLivePulse.imageTintList = ColorStateList.valueOf(
            styledAttributes.getColor(
                R.styleable.LiveTopicPromoLayout_liveTopicPromoPulseAppearance,
                Color.TRANSPARENT
            )
        )

        // Built after placeholder is assigned, because ViewDelegate keeps that value for later
        // image loads.
        presenter = LiveTopicPromoPresenter(ViewDelegate(binding, placeholder))

        // Recycled only after the last read, since the TypedArray must not be used once it is
        // recycled.
        styledAttributes.recycle()
    }

    fun promoClickEvents(listener: () -> Unit) {
        presenter.promoClickEvents(listener)
    }

    fun unbind() {
        presenter.unbind()
    }

    override fun render(model: LiveTopicPromoViewModel) {
        presenter.render(model, imageLoader)
    }

    /**
     * Implements LiveTopicPromoView on top of the binding, and the presenter changes the screen
     * only through these methods.
     */
    private class ViewDelegate(val binding: RubikLiveTopicPromoBinding, val placeholder: Drawable?) :
        LiveTopicPromoView {

        override fun setImage(imageModel: Image, imageLoader: ImageLoader) {
            with(binding.livePromoImageview) {
                // The image is sized from the view, so wait for layout before loading
                if (!isLaidOut || isLayoutRequested) {
                    // A one-off listener that defers loading until the next layout pass gives the
                    // image view its size.
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            // Removed first, so later layout changes do not trigger another load
                            // of the same image.
                            v.removeOnLayoutChangeListener(this)
                            binding.livePromoImageview
                                .loadImage(imageModel, imageModel.source.sizingMethod, imageLoader, placeholder)
                        }
                    })
                } else {
                    // The view is laid out with no pending layout, so its size is known and the
                    // load runs at once.
                    binding.livePromoImageview
                        .loadImage(imageModel, imageModel.source.sizingMethod, imageLoader, placeholder)
                }
            }
        }

        /**
         * Used when the model has no image, and shows a fixed drawable rather than the themed
         * placeholder.
         */
        override fun setPlaceholderImage() {
            binding.livePromoImageview.setImageResource(R.drawable.bbc_placeholder_image)
        }

        override fun setTitleText(text: String) {
            binding.livePromoTitle.text = text
        }

        override fun clipPromo() {
            // Clips the container and its children, such as the image, to the container's outline
            // shape.
            binding.livePromoContainer.clipToOutline = true
        }

        override fun clearImage() {
            // Resource id 0 clears the drawable, so a recycled view holds no old image.
            binding.livePromoImageview.setImageResource(0)
        }

        override fun promoClickEvents(listener: () -> Unit) {
            // Each call replaces the container's previous click listener rather than adding
            // another one.
            binding.livePromoContainer.setOnClickListener { listener.invoke() }
        }
    }
}
