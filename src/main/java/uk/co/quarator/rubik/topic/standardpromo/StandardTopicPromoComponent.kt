/*
 * A ConstraintLayout that shows a standard topic promo. It inflates the promo layout and reads a
 * themed placeholder drawable plus text appearances for the title, intro, timestamp, divider and
 * section tag. It then hands a private ViewDelegate wrapping the binding to a
 * StandardTopicPromoPresenter. Render, click registration and unbind all go straight to the
 * presenter, which drives the delegate's show, hide and set methods. Render also passes the image
 * loader, system clock and accessibility helper. The delegate holds back image loading until the
 * image view has been laid out.
 */
package uk.co.quarator.rubik.topic.standardpromo

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.content.Image
import uk.co.quarator.rubik.imageloader.GlideImageLoader
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.rubik.topic.R
import uk.co.quarator.rubik.topic.databinding.RubikStandardTopicPromoBinding
import uk.co.quarator.rubik.topic.util.accessibility.AccessibilityHelper
import uk.co.quarator.rubik.topic.util.loadImage

class StandardTopicPromoComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = R.attr.copyrightItemLayoutStyle
) : ConstraintLayout(context, attrs, defStyle), Component<StandardTopicPromoViewModel> {

    private val imageLoader = GlideImageLoader(context)

    private val binding: RubikStandardTopicPromoBinding =
        RubikStandardTopicPromoBinding.inflate(LayoutInflater.from(context), this, true)

    private val currentTime = CurrentTime.System
    private val accessibilityHelper = AccessibilityHelper(context)
    /**
     * Assigned in init from the typed array. It is null when the attribute resolves to no
     * drawable.
     */
    private var placeholder: Drawable?

    private var presenter: StandardTopicPromoPresenter

    init {
        // Sets full width and content height as this view's own layout params.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Values resolve from the XML attrs first, then the theme's standardTopicPromoTheme
        // attribute, then the StandardTopicPromoLayout style.
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.StandardTopicPromoLayout,
            R.attr.standardTopicPromoTheme,
            R.style.StandardTopicPromoLayout
        )
        placeholder =
            a.getDrawable(R.styleable.StandardTopicPromoLayout_standardTopicPromoImagePlaceholder)

        binding.promoTitle.setTextAppearance(
            a, R.styleable.StandardTopicPromoLayout_standardTopicPromoTitleAppearance,
            R.style.DefaultStandardTopicPromoTitleAppearance
        )
        binding.promoIntro.setTextAppearance(
            a, R.styleable.StandardTopicPromoLayout_standardTopicPromoIntroAppearance,
            R.style.DefaultStandardTopicPromoIntroAppearance
        )
        binding.promoTimestamp.setTextAppearance(
            a, R.styleable.StandardTopicPromoLayout_standardTopicPromoTimestampAppearance,
            R.style.DefaultStandardTopicPromoTimestampAppearance
        )
        binding.promoDivider.setTextAppearance(
            a, R.styleable.StandardTopicPromoLayout_standardTopicPromoDividerAppearance,
            R.style.DefaultStandardTopicPromoDividerAppearance
        )
        binding.promoSectionTag.setTextAppearance(
            a, R.styleable.StandardTopicPromoLayout_standardTopicPromoSectionAppearance,
            R.style.DefaultStandardTopicPromoSectionAppearance
        )

        presenter = StandardTopicPromoPresenter(ViewDelegate(context, binding, placeholder))
        // Recycled only after every read from the typed array. The placeholder drawable was
        // already taken out, so it stays usable afterwards.
        a.recycle()
    }

    fun promoClickEvents(listener: () -> Unit) {
        presenter.promoClickEvents(listener)
    }

    fun sectionClickEvents(listener: () -> Unit) {
        presenter.sectionClickEvents(listener)
    }

    fun unbind() = presenter.unbind()

    override fun render(model: StandardTopicPromoViewModel) =
        presenter.render(model, imageLoader, currentTime, accessibilityHelper)

    /**
     * Adapts the binding's child views to StandardTopicPromoView, the interface the presenter is
     * given. Each method changes one or two child views.
     */
    private class ViewDelegate(
        private val context: Context,
        val binding: RubikStandardTopicPromoBinding,
        val placeholder: Drawable?
    ) : StandardTopicPromoView {

        // The clicked view is accepted but ignored, so a click simply runs the listener.
        @Suppress("UNUSED_PARAMETER")
        private fun invokeClick(function: () -> Unit, v: View) {
            function.invoke()
        }

        // setOnClickListener replaces any earlier listener, so on rebind only the newest listener
        // runs.
        override fun promoClickEvents(listener: () -> Unit) {
            binding.promoContainer.setOnClickListener { invokeClick(listener, it) }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun invokeSectionClick(function: () -> Unit, v: View) {
            function.invoke()
        }

        // Section tag clicks have their own listener, separate from clicks on the promo container.
        override fun sectionClickEvents(listener: () -> Unit) {
            binding.promoSectionTag.setOnClickListener { invokeSectionClick(listener, it) }
        }

        override fun setImage(imageModel: Image, imageLoader: ImageLoader) {
            binding.promoImageview.apply {
                // Loads at once only when the view has a finished layout with no new pass pending,
                // so its size is current when loadImage runs. Otherwise loading waits for the next
                // layout.
                if (isLaidOut && !isLayoutRequested) {
                    loadImage(
                        this,
                        imageModel,
                        imageModel.source.sizingMethod,
                        imageLoader,
                        placeholder
                    )
                } else {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first so it fires only once; later
                            // layouts do not reload this image.
                            view.removeOnLayoutChangeListener(this)
                            loadImage(
                                binding.promoImageview,
                                imageModel,
                                imageModel.source.sizingMethod,
                                imageLoader,
                                placeholder
                            )
                        }
                    })
                }
            }
        }

        override fun clearImage() {
            // Resource id 0 names no drawable, so the image view is left empty.
            binding.promoImageview.setImageResource(0)
        }

        override fun setPlaceholderImage() {
            binding.promoImageview.setImageResource(R.drawable.bbc_placeholder_image)
        }

        override fun setTitleText(text: String) {
            binding.promoTitle.text = text
        }

        override fun hideIntro() {
            binding.promoIntro.hide()
        }

        override fun showIntro() {
            binding.promoIntro.show()
        }

        override fun setIntroText(text: String) {
            binding.promoIntro.text = text
        }

        // The divider is hidden along with the timestamp.
        override fun hideTimestamp() {
            binding.promoTimestamp.hide()
            binding.promoDivider.hide()
        }

        override fun showTimestamp() {
            binding.promoTimestamp.show()
            binding.promoDivider.show()
        }

        override fun setTimestampText(text: String) {
            binding.promoTimestamp.text = text
        }

        override fun setTimestampContentDescription(text: String) {
            binding.promoTimestamp.contentDescription = text
        }

        override fun hideSection() {
            binding.promoDivider.hide()
            binding.promoSectionTag.hide()
        }

        // The divider appears only when a timestamp is present; with hasTimestamp false the tag
        // shows alone. showTimestamp, hideTimestamp, showSection and hideSection all set the
        // divider, so its final visibility depends on whichever of them runs last.
        override fun showSection(hasTimestamp: Boolean) {
            if (hasTimestamp) {
                binding.promoDivider.show()
            } else {
                binding.promoDivider.hide()
            }
            binding.promoSectionTag.show()
        }

        override fun setSectionText(text: String) {
            binding.promoSectionTag.text = text
        }

        // The text is formatted into the promo_section_content_description string resource rather
        // than used raw.
        override fun setSectionContentDescription(text: String) {
            binding.promoSectionTag.contentDescription =
                context.getString(R.string.promo_section_content_description, text)
        }

        // Clips the image's drawing to its outline, which by default comes from the view's
        // background.
        override fun clipImage() {
            binding.promoImageview.clipToOutline = true
        }
    }
}
