/*
 * Builds a quote box by inflating a body view and two further text views, then gives each one a
 * text appearance from theme attributes, falling back to a default style. The three text
 * properties forward to these child views, which are found by id on each access. The body uses
 * bindText, while the attribution and source title use bindTextAndToggleVisibility. Inflation has
 * to happen before any styling or property access, because the getters throw when a view is
 * missing.
 */
package uk.co.quarator.cubit.view.quote

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textview.MaterialTextView
import uk.co.quarator.cubit.view.R
import uk.co.quarator.cubit.view.common.bindText
import uk.co.quarator.cubit.view.common.bindTextAndToggleVisibility
import uk.co.quarator.cubit.view.common.setTextAppearance

/**
 * View containing a quote body and optional attribution and source title
 * text views, each set through its text property.
 */
class QuoteBoxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.quoteBoxLayoutStyle
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var quoteBodyText: CharSequence? by bindText { quoteBodyView }

    var quoteAttributionText: CharSequence? by bindTextAndToggleVisibility { quoteAttributionView }

    var quoteSourceTitleText: CharSequence? by bindTextAndToggleVisibility { quoteSourceTitleView }

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.QuoteBoxLayout, defStyleAttr, R.style.QuoteLayout)

        // The box fills its parent's width and wraps its height. These params are set before
        // inflation, whereas MediaLayout sets them after.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // This must run before the setTextAppearance calls below, which reach the child views
        // through !! lookups.
        inflate(context, R.layout.cubit_quote_box_layout, this)

        quoteBodyView.setTextAppearance(a, R.styleable.QuoteBoxLayout_quoteBoxBodyTextAppearance, R.style.QuoteBoxTextAppearance_DefaultBodyText)
        quoteAttributionView.setTextAppearance(a, R.styleable.QuoteBoxLayout_quoteBoxAttributionTextAppearance, R.style.QuoteBoxTextAppearance_DefaultAttributionText)
        quoteSourceTitleView.setTextAppearance(a, R.styleable.QuoteBoxLayout_quoteBoxSourceTitleTextAppearance, R.style.QuoteBoxTextAppearance_DefaultSourceTitleText)

        a.recycle()
    }

    /**
     * Each getter searches the view hierarchy by id every time it is read, so repeated reads
     * repeat the lookup.
     */
    internal val quoteBodyView: MaterialTextView
        get() = findViewById(R.id.quote_body)!!

    internal val quoteAttributionView: MaterialTextView
        get() = findViewById(R.id.quote_attribution)!!

    internal val quoteSourceTitleView: MaterialTextView
        get() = findViewById(R.id.quote_source_title)!!
}
