package uk.co.quarator.rubik.quote

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import uk.co.quarator.rubik.content.Quote
import uk.co.quarator.rubik.plugin.cell.quote.model.QuoteCellSpec
import uk.co.quarator.rubik.plugin.cell.quote.model.QuoteCellViewModel
import uk.co.quarator.rubik.plugin.cell.quote.ui.QuoteBoxLayout
import uk.co.quarator.rubik.plugin.component.Component

typealias QuoteViewModel = QuoteCellViewModel

typealias QuoteSpec = QuoteCellSpec

/**
 * A quote box: its body, and its attribution and source title, each hidden when absent.
 */
class QuoteComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), Component<QuoteViewModel> {

    private val quoteBox = QuoteBoxLayout(context, attrs).also { addView(it) }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun render(model: QuoteViewModel) {
        quoteBox.quoteBodyText = model.body
        quoteBox.quoteAttributionText = model.attribution
        quoteBox.quoteSourceTitleText = model.sourceTitle
    }
}

/**
 * The quote's text is the body and its source the attribution.
 */
fun Quote.toViewModel() = QuoteViewModel(body = text, attribution = source, sourceTitle = sourceTitle)
