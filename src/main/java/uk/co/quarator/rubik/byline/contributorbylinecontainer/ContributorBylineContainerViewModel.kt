/*
 * Holds the data for a byline cell that shows one required contributor and an optional second one.
 */
package uk.co.quarator.rubik.byline.contributorbylinecontainer

import uk.co.quarator.rubik.byline.contributorbyline.ContributorBylineViewModel
import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class ContributorBylineContainerViewModel(
    val firstContributor: ContributorBylineViewModel,
    val secondContributor: ContributorBylineViewModel?
) : CellViewModel()
