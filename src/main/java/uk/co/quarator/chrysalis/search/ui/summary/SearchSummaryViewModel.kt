/*
 * Carries the search query that the summary row shows.
 */
package uk.co.quarator.chrysalis.search.ui.summary

import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class SearchSummaryViewModel(val query: String) : CellViewModel()
