/*
 * Renders a MarkupViewModel into one inflated text view that is styled from the theme. The
 * component inflates its layout, wraps the binding in a private MarkupCellView implementation and
 * gives that to MarkupCellPresenter. Render goes from the presenter to the cell view, which
 * resolves plain or candy text, wires clickable link spans and picks a movement method. Link
 * clicks reach the listener most recently set through setOnLinkClickedListener.
 */
package uk.co.quarator.rubik.markup

import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableStringBuilder
import android.text.method.ArrowKeyMovementMethod
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import uk.co.quarator.rubik.candymarkup.render
import uk.co.quarator.rubik.common.isAppRtl
import uk.co.quarator.rubik.markup.databinding.RubikMarkupLayoutBinding
import uk.co.quarator.rubik.markup.span.MarkupClickableSpan
import uk.co.quarator.rubik.markup.span.SpanFactory
import uk.co.quarator.rubik.markup.span.clickableSpanStyling
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.component.Component

class MarkupComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.markupLayoutStyle
) : FrameLayout(context, attrs, defStyle), Component<MarkupViewModel> {

    /**
     * Inflated with attachToRoot true, so the layout root, which is itself the text view, becomes
     * this frame's child.
     */
    private val binding = RubikMarkupLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val cellView = MarkupCellViewImpl(binding)
    private val presenter = MarkupCellPresenter(cellView)

    /**
     * Passes null attributes, so values come only from the markupLayoutStyle theme attribute or,
     * if that is unset, from the MarkupLayout style. XML attributes given to this view are not
     * read here.
     */
    private fun readStyledAttributes(context: Context): TypedArray = context.theme.obtainStyledAttributes(
        null,
        R.styleable.MarkupLayout,
        R.attr.markupLayoutStyle,
        R.style.MarkupLayout
    )

    fun restoreTextSelectable() {
        binding.root.post {
            binding.root.text
        }
    }

    internal fun setOnLinkClickedListener(listener: MarkupClickableSpan.OnLinkClickedListener) {
        cellView.setOnLinkClickedListener(listener)
    }

    /**
     * Must stay below the binding, cellView and presenter properties. Kotlin runs initialisers and
     * init blocks in declaration order, and applyTextStyle reads binding.
     */
    init {
        applyTextStyle()
    }

    private fun applyTextStyle() {
        val styledAttrs = readStyledAttributes(context)
        binding.root.setTextAppearance(
            styledAttrs,
            R.styleable.MarkupLayout_markupTextAppearance,
            R.style.MarkupTextAppearance_DefaultText
        )
        // The link colour is changed only when the style defines it; otherwise the text view keeps
        // its current link colour.
        if (styledAttrs.hasValue(R.styleable.MarkupLayout_markupTextLinkColour)) {
            binding.root.setLinkTextColor(
                styledAttrs.getColor(R.styleable.MarkupLayout_markupTextLinkColour, 0)
            )
        }
        styledAttrs.recycle()
    }

    override fun render(model: MarkupViewModel) {
        presenter.render(model)
    }

    private class MarkupCellViewImpl(
        private val binding: RubikMarkupLayoutBinding,
        private val styling: MarkupClickableSpan.Styling? = clickableSpanStyling(binding.root)
    ) : MarkupCellView {

        private val spanFactory = SpanFactory()
        /**
         * Defaults to NO_OP, so a span clicked before any listener is set does nothing.
         */
        private var onLinkClickedListener: MarkupClickableSpan.OnLinkClickedListener =
            MarkupClickableSpan.OnLinkClickedListener.NO_OP

        fun setOnLinkClickedListener(listener: MarkupClickableSpan.OnLinkClickedListener) {
            onLinkClickedListener = listener
        }

        override fun setText(text: MarkupText) {
            val context = binding.root.context
            val charSequence = resolveText(text, context)
            val spannable = SpannableStringBuilder(charSequence)
            val spans = spannable.getSpans(0, charSequence.length, MarkupClickableSpan::class.java)
            var noSpans = spans.size == 0
            spans.forEach {
                it.apply {
                    this.styling = this@MarkupCellViewImpl.styling
                    // The span reads the field at click time. A listener set after setText, as the
                    // binder does after render, still receives clicks from existing spans.
                    onLinkClickedListener = MarkupClickableSpan.OnLinkClickedListener {
                        this@MarkupCellViewImpl.onLinkClickedListener.onLinkClicked(it)
                    }
                }
            }
            binding.root.text = spannable
            binding.root.isClickable = false
            binding.root.isLongClickable = false
            // Link spans need LinkMovementMethod to receive touches. When there are none, for
            // example with a plain String, ArrowKeyMovementMethod is used instead.
            binding.root.movementMethod = when {
                noSpans -> ArrowKeyMovementMethod.getInstance()
                else -> LinkMovementMethod.getInstance()
            }
        }

        override fun setIncludesBreak(includesBreak: Boolean) {
            when {
                // A break shows the underline drawable as the background; without one the
                // background is cleared.
                includesBreak -> binding.root.setBackgroundResource(R.drawable.rubik_underline)
                else -> ViewCompat.setBackground(binding.root, null)
            }
        }

        /**
         * Plain text passes through unchanged. Candy XML is rendered with the app's RTL flag and
         * this view's span factory, which can produce the clickable spans that setText wires.
         */
        private fun resolveText(text: MarkupText, context: Context): CharSequence = when (text) {
            is MarkupText.Plain -> text.text
            is MarkupText.Candy -> text.xmlNode.render(context, isAppRtl(context), spanFactory)
        }
    }
}
