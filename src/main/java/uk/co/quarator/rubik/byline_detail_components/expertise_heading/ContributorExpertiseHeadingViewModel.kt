/*
 * Stateless singleton view model shared by every expertise heading row.
 */
package uk.co.quarator.rubik.byline_detail_components.expertise_heading

import uk.co.quarator.rubik.plugin.cell.CellViewModel

object ContributorExpertiseHeadingViewModel : CellViewModel()
