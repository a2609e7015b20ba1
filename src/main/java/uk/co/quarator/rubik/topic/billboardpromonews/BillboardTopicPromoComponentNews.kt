/*
 * Shows a billboard-style topic promo card: a ConstraintLayout that inflates its own binding,
 * styles each child view from theme attributes, and passes every data decision to
 * BillboardTopicPromoPresenterNews. The init block builds the presenter around the private
 * BillboardTopicPromoViewImpl, which wraps the binding and the themed placeholder. render, the
 * click-registration methods and unbind only forward to that presenter. Data flows from the model
 * to the presenter, then through the view interface to the binding.
 */
package uk.co.quarator.rubik.topic.billboardpromonews

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.common.setTextMaxLines
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.topic.R
import uk.co.quarator.rubik.topic.databinding.RubikBillboardTopicPromoNewsBinding
import uk.co.quarator.rubik.topic.util.loadImage

internal class BillboardTopicPromoComponentNews @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.promoItemLayoutStyle
) : ConstraintLayout(context, attrs, defStyle), Component<BillboardTopicPromoViewModelNews> {

    /**
     * Each component has its own loader, and it is handed to the presenter on every render call.
     */
    private val imageLoader = GlideImageLoader(context)

    /**
     * Inflating with attachToParent true adds the layout's views as children of this
     * ConstraintLayout, so they are already in the hierarchy when init runs.
     */
    private val binding: RubikBillboardTopicPromoNewsBinding = RubikBillboardTopicPromoNewsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Themed drawable read from the styled attributes; it stays null when the theme sets none and
     * is passed on as null to image loading.
     */
    private var placeholder : Drawable? = null
    private var presenter: BillboardTopicPromoPresenterNews

    init {
        // Gives the card full width and content height by default; a parent that adds it with its
        // own params replaces these.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Values are looked up in attrs, then in the theme's billboardTopicPromoTheme attribute,
        // then in the BillboardTopicPromoLayout style; the defStyle constructor argument goes only
        // to the ConstraintLayout super call, not to this lookup.
        context.theme.obtainStyledAttributes(attrs,
            R.styleable.BillboardTopicPromoLayout,
            R.attr.billboardTopicPromoTheme, R.style.BillboardTopicPromoLayout).apply {

            placeholder = getDrawable(R.styleable.BillboardTopicPromoLayout_billboardTopicPromoImagePlaceholder)

            // Each text view is styled through the setTextAppearance extension, which gets its
            // attribute index and a Default… style resource for that part.
            binding.billboardPromoKicker.setTextAppearance(this,
                R.styleable.BillboardTopicPromoLayout_billboardTopicPromoKickerAppearance,
                R.style.DefaultBillboardTopicPromoKickerAppearance)
            binding.billboardPromoTitle.setTextAppearance(this,
                R.styleable.BillboardTopicPromoLayout_billboardTopicPromoTitleAppearance,
                R.style.DefaultBillboardTopicPromoTitleAppearance)
            binding.billboardPromoIntro.setTextAppearance(this,
                R.styleable.BillboardTopicPromoLayout_billboardTopicPromoSubTextAppearance,
                R.style.DefaultBillboardTopicPromoSubTextAppearance)
            // The intro's maximum line count comes from its own attribute; no default resource is
            // passed here.
            binding.billboardPromoIntro.setTextMaxLines(this,
                R.styleable.BillboardTopicPromoLayout_billboardTopicPromoSubTextMaxLines)
            binding.billboardPromoAttributionText.setTextAppearance(this,
                R.styleable.BillboardTopicPromoLayout_billboardTopicPromoAttributionTextAppearance,
                R.style.DefaultBillboardTopicPromoAttributionTextAppearance)
            binding.billboardPromoCtaTitle.setTextAppearance(this,
                R.styleable.BillboardTopicPromoLayout_billboardTopicPromoCtaTextAppearance,
                R.style.DefaultBillboardTopicPromoCtaTextAppearance)
            // Each tint reads its attribute with getColor and falls back to a fixed color
            // resource, so the card background, divider, CTA background and live pulse get a color
            // even when the attribute is unset.
            binding.billboardPromoContainer.backgroundTintList = ColorStateList.valueOf(getColor(R.styleable.BillboardTopicPromoLayout_billboardTopicPromoBackgroundAppearance, ContextCompat.getColor(context, R.color.black)))
            binding.billboardPromoAttributionDivider.backgroundTintList = ColorStateList.valueOf(getColor(R.styleable.BillboardTopicPromoLayout_billboardTopicPromoAttributionDividerAppearance, ContextCompat.getColor(context, R.color.sport_light)))
            binding.billboardPromoCta.backgroundTintList = ColorStateList.valueOf(getColor(R.styleable.BillboardTopicPromoLayout_billboardTopicPromoCtaBackgroundAppearance, ContextCompat.getColor(context, R.color.white)))
            binding.billboardPromoLivePulse.imageTintList = ColorStateList.valueOf(getColor(R.styleable.BillboardTopicPromoLayout_billboardTopicPromoLivePulseColor, ContextCompat.getColor(context, R.color.live_light1) ))
            binding.billboardPromoLiveText.setTextAppearance(this,
                R.styleable.BillboardTopicPromoLayout_billboardTopicPromoLiveTextAppearance,
                R.style.DefaultBillboardTopicPromoLiveTextAppearance)
            binding.billboardPromoBreakingBadge.setTextAppearance(this,
                R.styleable.BillboardTopicPromoLayout_billboardTopicPromoBreakingTextAppearance,
                R.style.DefaultBillboardTopicPromoBreakingTextAppearance)

            // Built after placeholder is read, because the view wrapper receives the drawable's
            // value at this point.
            presenter = BillboardTopicPromoPresenterNews(BillboardTopicPromoViewImpl(binding, placeholder, context))
            // Returns the TypedArray to the system; nothing may read from it after this call.
            recycle()
        }
    }

    /**
     * Registering again replaces the earlier listener, since the wrapper calls setOnClickListener
     * on the same view.
     */
    fun attributionClickEvents(listener: () -> Unit) = presenter.attributionClickEvents(listener)

    fun promoClickEvents(listener: () -> Unit) = presenter.promoClickEvents(listener)

    /**
     * Passes this component's own image loader along with the model.
     */
    override fun render(model: BillboardTopicPromoViewModelNews) = presenter.render(model, imageLoader)

    /**
     * Only clears the image view; click listeners and texts stay as they were.
     */
    fun unbind() = presenter.unbind()

    /**
     * Maps each presenter command onto the binding's views: methods that set content also make the
     * view visible, while hide methods only change visibility and leave old text in place.
     */
    private class BillboardTopicPromoViewImpl(
        private val binding: RubikBillboardTopicPromoNewsBinding,
        private val placeholder: Drawable?,
        private val context: Context) : BillboardTopicPromoViewNews {

        override fun attributionClickEvents(listener: () -> Unit) =
            binding.billboardPromoAttributionText.setOnClickListener { listener() }

        // Resource id 0 leaves the image view without a drawable.
        override fun clearImage() = binding.billboardPromoImageview.setImageResource(0)

        override fun hideBreaking() = binding.billboardPromoBreakingBadge.hide()

        override fun hideCta() = binding.billboardPromoCta.hide()

        override fun hideKicker() = binding.billboardPromoKicker.hide()

        // The pulse icon and its label are hidden and shown together.
        override fun hideLivePulse() {
            binding.billboardPromoLivePulse.hide()
            binding.billboardPromoLiveText.hide()
        }

        override fun hideSubText() = binding.billboardPromoIntro.hide()

        override fun hideTopicAttribution() = binding.billboardPromoAttributionText.hide()

        override fun hideTopicDivider() = binding.billboardPromoAttributionDivider.hide()

        override fun promoClickEvents(listener: () -> Unit) =
            binding.billboardPromoContainer.setOnClickListener { listener() }

        // Hides the icon because a previous render may have shown one through
        // setCtaWithTextAndIcon.
        override fun setCtaWithText(text: String) {
            binding.billboardPromoCtaTitle.text = text
            binding.billboardPromoCtaImage.hide()
            binding.billboardPromoCta.show()
        }

        override fun setCtaWithTextAndIcon(text: String, icon: Int) {
            binding.billboardPromoCtaTitle.text = text
            binding.billboardPromoCtaImage.setImageResource(icon)
            binding.billboardPromoCtaImage.show()
            binding.billboardPromoCta.show()
        }

        // Uses the sizing method carried by the image's source and the themed placeholder, which
        // may be null.
        override fun setImage(imageModel: Image, imageLoader: ImageLoader) =
            binding.billboardPromoImageview.loadImage(imageModel, imageModel.source.sizingMethod, imageLoader, placeholder)

        override fun setKicker(text: String) {
            binding.billboardPromoKicker.text = text
            binding.billboardPromoKicker.show()
        }

        // Uses a fixed drawable resource, not the themed placeholder field.
        override fun setPlaceholderImage() = binding.billboardPromoImageview.setImageResource(R.drawable.bbc_placeholder_image)

        override fun setSubText(text: String) {
            binding.billboardPromoIntro.text = text
            binding.billboardPromoIntro.show()
        }

        // Only the text changes; this method does not touch the title's visibility.
        override fun setTitleText(text: String) {
            binding.billboardPromoTitle.text = text
        }

        override fun setTopicAttribution(text: String) {
            binding.billboardPromoAttributionText.text = text
            binding.billboardPromoAttributionText.show()
        }

        // The spoken label is the promo_topic_content_description string, with the topic text as
        // its format argument.
        override fun setTopicContentDescription(text: String) {
            binding.billboardPromoAttributionText.contentDescription = context.getString(R.string.promo_topic_content_description, text)
        }

        override fun showBreaking(text: String) {
            binding.billboardPromoBreakingBadge.show()
            binding.billboardPromoBreakingBadge.text = text
        }

        override fun showLivePulse(text: String) {
            binding.billboardPromoLivePulse.show()
            binding.billboardPromoLiveText.show()
            binding.billboardPromoLiveText.text = text
        }

        override fun showTopicDivider() = binding.billboardPromoAttributionDivider.show()
    }
}
