/*
 * Holds the single location string shown in a location row.
 */
package uk.co.quarator.rubik.byline_detail_components.location

import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class ContributorLocationViewModel(val location: String) : CellViewModel()
