package uk.co.quarator.rubik.content

import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.hierarchicalcollection.GridSpanWithPosition

/**
 * A line between two items. In a collection's grid it carries its span and place in the row;
 * elsewhere it has none.
 */
@Parcelize
data class Divider(val gridSpanWithPosition: GridSpanWithPosition? = null) : Content
