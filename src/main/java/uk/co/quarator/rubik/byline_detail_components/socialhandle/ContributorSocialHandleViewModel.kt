/*
 * Data for one social handle row. A null link means no chevron and no click handler.
 */
package uk.co.quarator.rubik.byline_detail_components.socialhandle

import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class ContributorSocialHandleViewModel(
    val text: String,
    val link: Link?
) : CellViewModel()
