package uk.co.quarator.rubik.content.hierarchicalcollection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import uk.co.quarator.rubik.content.GridSpanType

/**
 * An item's span in its grid row and its place in that row, counted from 1.
 */
@Parcelize
data class GridSpanWithPosition(
    val gridSpan: GridSpanType,
    val itemPositionInRow: Int
) : Parcelable
