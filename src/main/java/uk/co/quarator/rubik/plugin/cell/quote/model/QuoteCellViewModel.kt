package uk.co.quarator.rubik.plugin.cell.quote.model

import uk.co.quarator.rubik.plugin.cell.CellViewModel

/**
 * Holds a quote's required body text with optional attribution and source title.
 */
data class QuoteCellViewModel(
    val body: String,
    val attribution: String?,
    val sourceTitle: String?
) : CellViewModel()
