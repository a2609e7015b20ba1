package uk.co.quarator.rubik.byline_detail_components.utils

import android.view.View

/**
 * Points a forward chevron the reading way: turned half round in a right-to-left layout, straight
 * otherwise.
 */
fun View.rotate180ForRTL() {
    rotation = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) 180f else 0f
}
