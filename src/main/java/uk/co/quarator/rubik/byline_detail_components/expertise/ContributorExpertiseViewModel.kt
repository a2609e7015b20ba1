/*
 * Holds an expertise row's text and optional link; a null link hides the chevron.
 */
package uk.co.quarator.rubik.byline_detail_components.expertise

import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class ContributorExpertiseViewModel(
    val text: String,
    val link: Link?
) : CellViewModel()
