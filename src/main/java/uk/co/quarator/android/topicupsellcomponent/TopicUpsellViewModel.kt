/*
 * Holds a topic upsell's display data; body is optional, and the button supplies both title and
 * link.
 */
package uk.co.quarator.android.topicupsellcomponent

import uk.co.quarator.rubik.content.LinkButton
import uk.co.quarator.rubik.plugin.cell.CellViewModel

data class TopicUpsellViewModel(
    val heading: String,
    val body: String?,
    val button: LinkButton
) : CellViewModel()
