package uk.co.quarator.rubik.plugin.cell.quote.delegate

import androidx.recyclerview.widget.RecyclerView

import uk.co.quarator.rubik.plugin.cell.quote.ui.QuoteBoxLayout

/**
 * Keeps the quote box layout typed so the delegate can bind it.
 */
class QuoteCellViewHolder(val layout: QuoteBoxLayout) : RecyclerView.ViewHolder(layout)
