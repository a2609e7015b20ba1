/*
 * A ConstraintLayout inflates the promo layout, styles its title, section text and background tint
 * from theme attributes, and hands rendering and click wiring to a LinkTopicPromoPresenter. The
 * presenter talks only to the private LinkTopicPromoView implementation, which owns the binding,
 * so the public methods just forward. Showing or hiding the section text also changes the
 * container's bottom padding: it is zero while the section is shown and equal to the other sides
 * while it is hidden.
 */
package uk.co.quarator.rubik.topic.linkpromo

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.quarator.rubik.common.hide
import uk.co.quarator.rubik.common.show
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component
import uk.co.quarator.rubik.topic.R
import uk.co.quarator.rubik.topic.databinding.RubikLinkTopicPromoBinding

class LinkTopicPromoComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyle: Int = R.attr.promoItemLayoutStyle)
    : ConstraintLayout(context, attrs, defStyle), Component<LinkTopicPromoViewModel> {

    /**
     * The binding is inflated with attachToRoot set to true, so the layout's views become children
     * of this component. It is declared before init because init reads it.
     */
    private val binding: RubikLinkTopicPromoBinding = RubikLinkTopicPromoBinding.inflate(LayoutInflater.from(context), this, true)

    private var presenter: LinkTopicPromoPresenter

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Attributes resolve from the XML attrs first, then the linkTopicPromoTheme theme
        // attribute, then the LinkTopicPromoLayout style. The constructor's defStyle is passed
        // only to the superclass.
        val typedArray: TypedArray = context.theme
            .obtainStyledAttributes(attrs, R.styleable.LinkTopicPromoLayout, R.attr.linkTopicPromoTheme, R.style.LinkTopicPromoLayout)

        setTextAppearance(
            binding.linkPromoTitle, typedArray,
            R.styleable.LinkTopicPromoLayout_linkTopicPromoTitleAppearance,
            R.style.DefaultLinkTopicPromoTitleAppearance
        )

        setTextAppearance(
            binding.linkPromoSection, typedArray,
            R.styleable.LinkTopicPromoLayout_linkTopicPromoSectionAppearance,
            R.style.DefaultLinkTopicPromoSectionAppearance
        )

        // If no background colour is set, getColor falls back to 0, which gives a fully
        // transparent tint.
        binding.linkPromoContainer.backgroundTintList =
            ColorStateList.valueOf(typedArray.getColor(R.styleable.LinkTopicPromoLayout_linkTopicPromoBackgroundAppearance, 0))

        presenter = LinkTopicPromoPresenter(LinkTopicPromoViewImpl(binding, context))

        // Recycled only after every read, because a TypedArray must not be used once it is
        // recycled.
        typedArray.recycle()
    }

    fun promoClickEvents(listener: () -> Unit) = presenter.promoClickEvents(listener)

    fun sectionClickEvents(listener: () -> Unit) = presenter.sectionClickEvents(listener)

    override fun render(model: LinkTopicPromoViewModel) = presenter.render(model)

    private class LinkTopicPromoViewImpl(private val binding: RubikLinkTopicPromoBinding,
                                         private val context: Context) :
            LinkTopicPromoView {

        // Read once per view instance and reused for every padding change below.
        private val padding = context.resources.getDimensionPixelSize(R.dimen.promo_text_padding)

        override fun clipPromo() {
            // Clips children to the container's background outline, so content follows its shape.
            binding.linkPromoContainer.clipToOutline = true
        }

        override fun hideSectionText() {
            binding.linkPromoSection.hide()
            // With the section hidden, the container gets full padding on all four sides.
            binding.linkPromoContainer.setPadding(padding, padding, padding, padding)
        }

        override fun promoClickEvents(listener: () -> Unit) {
            binding.linkPromoContainer.setOnClickListener { listener() }
        }

        override fun sectionClickEvents(listener: () -> Unit) {
            binding.linkPromoSection.setOnClickListener { listener() }
        }

        override fun setSectionContentDescription(text: String) {
            binding.linkPromoSection.contentDescription = context.getString(R.string.promo_section_content_description, text)
        }

        override fun setSectionText(text: String) {
            binding.linkPromoSection.text = text
            binding.linkPromoSection.show()
            // The bottom padding is zero here so the visible section text sits against the
            // container's bottom edge.
            binding.linkPromoContainer.setPadding(padding, padding, padding, 0)
        }

        override fun setTitleText(text: String) {
            binding.linkPromoTitle.text = text
        }

    }
}
