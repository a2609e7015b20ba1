/*
 * Lays out a quote as body text plus attribution and source title lines. On construction it
 * inflates its children and gives each text view a text appearance read from the QuoteBoxLayout
 * styleable attributes, with a default style passed for each. Callers then set the three text
 * properties, which go through delegates bound to those views by id; attribution and source title
 * use the visibility-toggling variant.
 */
package uk.co.quarator.rubik.plugin.cell.quote.ui

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.textview.MaterialTextView

import uk.co.quarator.rubik.plugin.common.bindText
import uk.co.quarator.rubik.plugin.common.bindTextAndToggleVisibility
import uk.co.quarator.rubik.plugin.common.setTextAppearance
import uk.co.quarator.rubik.plugin.cell.quote.R

class QuoteBoxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.quoteBoxLayoutStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val bodyTextDelegate = bindText { findViewById(R.id.quote_body) }

    private val attributionTextDelegate = bindTextAndToggleVisibility { findViewById(R.id.quote_attribution) }

    private val sourceTitleTextDelegate = bindTextAndToggleVisibility { findViewById(R.id.quote_source_title) }

    var quoteBodyText: CharSequence? by bodyTextDelegate

    var quoteAttributionText: CharSequence? by attributionTextDelegate

    var quoteSourceTitleText: CharSequence? by sourceTitleTextDelegate

    init {

        // Values come from the XML attributes first, then the style named by defStyleAttr, then
        // the QuoteLayout style.
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.QuoteBoxLayout,
            defStyleAttr,
            R.style.QuoteLayout
        )

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Children must be inflated before the findViewById calls below, whose !! would throw on a
        // missing view.
        inflate(context, R.layout.cubit_quote_box_layout, this)

        findViewById<MaterialTextView>(R.id.quote_body)!!.setTextAppearance(
            a,
            R.styleable.QuoteBoxLayout_quoteBoxBodyTextAppearance,
            R.style.QuoteBoxTextAppearance_DefaultBodyText
        )

        findViewById<MaterialTextView>(R.id.quote_attribution)!!.setTextAppearance(
            a,
            R.styleable.QuoteBoxLayout_quoteBoxAttributionTextAppearance,
            R.style.QuoteBoxTextAppearance_DefaultAttributionText
        )

        findViewById<MaterialTextView>(R.id.quote_source_title)!!.setTextAppearance(
            a,
            R.styleable.QuoteBoxLayout_quoteBoxSourceTitleTextAppearance,
            R.style.QuoteBoxTextAppearance_DefaultSourceTitleText
        )

        // Returns the typed array for reuse, so it must not be read after this.
        a.recycle()
    }
}
