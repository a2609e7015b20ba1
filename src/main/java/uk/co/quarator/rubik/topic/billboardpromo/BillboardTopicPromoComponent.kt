/*
 * Shows a billboard-style topic promo: a ConstraintLayout that inflates its own layout, styles it
 * once from theme attributes, and hands every content decision to a BillboardTopicPromoPresenter.
 * The presenter reaches the views only through the private BillboardPromoViewBinder. That binder
 * turns calls such as showBreaking or hideCta into text, visibility, image and click-listener
 * changes on the binding. Callers register click listeners, call render with each new model, and
 * call unbind to clear the loaded image. Styling is fixed once the init block ends; only content
 * changes from one render to the next.
 */
package uk.co.quarator.rubik.topic.billboardpromo

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kotlin.jvm.JvmOverloads
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.common.setTextMaxLines
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.topic.R
import uk.co.quarator.rubik.topic.databinding.RubikBillboardTopicPromoBinding
import uk.co.quarator.rubik.topic.util.loadImage

class BillboardTopicPromoComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = R.attr.promoItemLayoutStyle
) : ConstraintLayout(context, attrs, defStyle), Component<BillboardTopicPromoViewModel> {

    /**
     * Inflates the layout and attaches it to this view. As a property initializer it runs before
     * the init block, which reads binding throughout.
     */
    private val binding = RubikBillboardTopicPromoBinding.inflate(LayoutInflater.from(context), this, true)
    private val presenter: BillboardTopicPromoPresenter
    private val imageLoader: ImageLoader = GlideImageLoader(context)
    /**
     * Read from the styled attributes in init, and stays null when the attribute is unset. It must
     * be assigned before the presenter is built, because the binder takes it at construction.
     */
    private val placeholder: Drawable?

    init {
        // Defaults to full width and content height. A parent that adds this view with its own
        // params replaces these.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The constructor's defStyle goes only to the superclass. Here, values come from attrs
        // first, then from the style the theme names in billboardTopicPromoTheme, then from
        // BillboardTopicPromoLayout.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BillboardTopicPromoLayout,
            R.attr.billboardTopicPromoTheme,
            R.style.BillboardTopicPromoLayout
        ).apply {

            placeholder = getDrawable(R.styleable.BillboardTopicPromoLayout_billboardTopicPromoImagePlaceholder)

            // Each text view gets its appearance from its own attribute, with a matching Default
            // style passed alongside it to the shared helper.
            binding.billboardPromoKicker.setTextAppearance(
                this, R.styleable.BillboardTopicPromoLayout_billboardTopicPromoKickerAppearance,
                R.style.DefaultBillboardTopicPromoKickerAppearance
            )

            binding.billboardPromoTitle.setTextAppearance(
                this, R.styleable.BillboardTopicPromoLayout_billboardTopicPromoTitleAppearance,
                R.style.DefaultBillboardTopicPromoTitleAppearance
            )

            binding.billboardPromoIntro.setTextAppearance(
                this, R.styleable.BillboardTopicPromoLayout_billboardTopicPromoSubTextAppearance,
                R.style.DefaultBillboardTopicPromoSubTextAppearance
            )

            binding.billboardPromoIntro.setTextMaxLines(
                this,
                R.styleable.BillboardTopicPromoLayout_billboardTopicPromoSubTextMaxLines
            )

            binding.billboardPromoAttributionText.setTextAppearance(
                this,
                R.styleable.BillboardTopicPromoLayout_billboardTopicPromoAttributionTextAppearance,
                R.style.DefaultBillboardTopicPromoAttributionTextAppearance
            )

            binding.billboardPromoCtaTitle.setTextAppearance(
                this,
                R.styleable.BillboardTopicPromoLayout_billboardTopicPromoCtaTextAppearance,
                R.style.DefaultBillboardTopicPromoCtaTextAppearance
            )

            // Each colour falls back to a fixed resource when its attribute is missing; for
            // example, the container falls back to black. ColorStateList.valueOf applies that one
            // colour to every state.
            binding.billboardPromoContainer.backgroundTintList = getColor(
                R.styleable.BillboardTopicPromoLayout_billboardTopicPromoBackgroundAppearance,
                ContextCompat.getColor(context, R.color.black)
            ).let { ColorStateList.valueOf(it) }

            binding.billboardPromoAttributionDivider.backgroundTintList = getColor(
                R.styleable.BillboardTopicPromoLayout_billboardTopicPromoAttributionDividerAppearance,
                ContextCompat.getColor(context, R.color.sport_light)
            ).let { ColorStateList.valueOf(it) }

            binding.billboardPromoCta.backgroundTintList = getColor(
                R.styleable.BillboardTopicPromoLayout_billboardTopicPromoCtaBackgroundAppearance,
                ContextCompat.getColor(context, R.color.white)
            ).let { ColorStateList.valueOf(it) }

            binding.billboardPromoLivePulse.imageTintList = getColor(
                R.styleable.BillboardTopicPromoLayout_billboardTopicPromoLivePulseColor,
                ContextCompat.getColor(context, R.color.live_light1)
            ).let { ColorStateList.valueOf(it) }

            binding.billboardPromoLiveText.setTextAppearance(
                this,
                R.styleable.BillboardTopicPromoLayout_billboardTopicPromoLiveTextAppearance,
                R.style.DefaultBillboardTopicPromoLiveTextAppearance
            )

            binding.billboardPromoBreakingBadge.setTextAppearance(
                this,
                R.styleable.BillboardTopicPromoLayout_billboardTopicPromoBreakingTextAppearance,
                R.style.DefaultBillboardTopicPromoBreakingTextAppearance
            )

            // getDrawable returns null when the attribute is unset, which leaves the gradient view
            // with no background.
            binding.billboardPromoGradient.background =
                getDrawable(R.styleable.BillboardTopicPromoLayout_billboardTopicPromoGradientDrawable)

            // This must come after the last read, because the TypedArray cannot be used once it is
            // recycled.
            recycle()
        }

        // Built last so the binder receives the resolved placeholder. All later content changes go
        // through this presenter.
        presenter = BillboardTopicPromoPresenter(BillboardPromoViewBinder(binding, placeholder, context))
    }

    /**
     * The listener ends up in setOnClickListener on the attribution text, so each call replaces
     * the previous listener.
     */
    fun attributionClickEvents(listener: () -> Unit) {
        presenter.attributionClickEvents(listener)
    }

    /**
     * The listener fires on clicks anywhere on the container. As with attribution clicks, a later
     * call replaces the earlier listener.
     */
    fun promoClickEvents(listener: () -> Unit) {
        presenter.promoClickEvents(listener)
    }

    fun unbind() {
        presenter.unbind()
    }

    /**
     * Every render passes the same Glide loader created for this view.
     */
    override fun render(model: BillboardTopicPromoViewModel) {
        presenter.render(model, imageLoader)
    }

    /**
     * Implements the presenter's view contract. Each show/hide pair touches the same views, so a
     * reused component shows only what the latest render asked for.
     */
    private class BillboardPromoViewBinder(
        private val binding: RubikBillboardTopicPromoBinding,
        private val placeholder: Drawable?,
        private val context: Context
    ) : BillboardTopicPromoView {
        /**
         * Passes the image source's own sizing method and the themed placeholder to the shared
         * loadImage helper.
         */
        override fun setImage(imageModel: Image, imageLoader: ImageLoader) {
            binding.billboardPromoImageview.loadImage(
                imageModel,
                imageModel.source.sizingMethod,
                imageLoader,
                placeholder
            )
        }

        override fun setTitleText(text: String) {
            binding.billboardPromoTitle.text = text
        }

        /**
         * Shows the intro again because hideSubText may have hidden it on an earlier render.
         */
        override fun setSubText(text: String) {
            binding.billboardPromoIntro.apply {
                this.text = text
                binding.billboardPromoIntro.show()
            }
        }

        override fun setKicker(text: String) {
            binding.billboardPromoKicker.apply {
                this.text = text
                this.show()
            }
        }

        override fun setTopicAttribution(text: String) {
            binding.billboardPromoAttributionText.apply {
                this.text = text
                this.show()
            }
        }

        /**
         * Supports accessibility by formatting the topic text into the
         * promo_topic_content_description string on the attribution view.
         */
        override fun setTopicContentDescription(text: String) {
            binding.billboardPromoAttributionText.contentDescription =
                context.getString(R.string.promo_topic_content_description, text)
        }

        /**
         * Used when the model has no image. It sets a fixed drawable, not the themed placeholder,
         * which only reaches loadImage.
         */
        override fun setPlaceholderImage() {
            binding.billboardPromoImageview.setImageResource(R.drawable.bbc_placeholder_image)
        }

        /**
         * Resource id 0 leaves the ImageView with no drawable.
         */
        override fun clearImage() {
            binding.billboardPromoImageview.setImageResource(0)
        }

        override fun showTopicDivider() {
            binding.billboardPromoAttributionDivider.show()
        }

        override fun hideTopicDivider() {
            binding.billboardPromoAttributionDivider.hide()
        }

        override fun hideTopicAttribution() {
            binding.billboardPromoAttributionText.hide()
        }

        /**
         * The pulse icon and its label are always shown and hidden together.
         */
        override fun showLivePulse(text: String) {
            binding.billboardPromoLivePulse.show()
            binding.billboardPromoLiveText.show()
            binding.billboardPromoLiveText.text = text
        }

        override fun hideLivePulse() {
            binding.billboardPromoLivePulse.hide()
            binding.billboardPromoLiveText.hide()
        }

        override fun showBreaking(text: String) {
            binding.billboardPromoBreakingBadge.show()
            binding.billboardPromoBreakingBadge.text = text
        }

        override fun hideBreaking() {
            binding.billboardPromoBreakingBadge.hide()
        }

        /**
         * Hides the icon so that one left from an earlier render with an icon does not stay beside
         * the new text.
         */
        override fun setCtaWithText(text: String) {
            binding.billboardPromoCtaTitle.text = text
            binding.billboardPromoCtaImage.hide()
            binding.billboardPromoCta.show()
        }

        /**
         * icon is a drawable resource id supplied by the presenter's ProductIconResolver.
         */
        override fun setCtaWithTextAndIcon(text: String, icon: Int) {
            binding.billboardPromoCtaTitle.text = text
            binding.billboardPromoCtaImage.setImageResource(icon)
            binding.billboardPromoCtaImage.show()
            binding.billboardPromoCta.show()
        }

        override fun hideCta() {
            binding.billboardPromoCta.hide()
        }

        override fun hideKicker() {
            binding.billboardPromoKicker.hide()
        }

        override fun hideSubText() {
            binding.billboardPromoIntro.hide()
        }

        override fun attributionClickEvents(listener: () -> Unit) {
            binding.billboardPromoAttributionText.setOnClickListener { listener() }
        }

        override fun promoClickEvents(listener: () -> Unit) {
            binding.billboardPromoContainer.setOnClickListener { listener() }
        }
    }
}
