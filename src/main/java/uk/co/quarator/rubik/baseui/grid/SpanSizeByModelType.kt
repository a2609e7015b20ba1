/*
 * Tells a GridLayoutManager how many columns each item spans, chosen by the runtime type of the
 * model at that position in `diffables`. Each of the four promo card types maps to a fraction held
 * in a string resource, which is scaled by `spanCount` and rounded. Any other type, and any
 * position outside the list, takes the full row.
 */
package uk.co.quarator.rubik.baseui.grid

import android.content.Context
import androidx.annotation.StringRes
import androidx.recyclerview.widget.GridLayoutManager
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.baseui.R
import uk.co.quarator.rubik.contentcard.horizontalpromo.model.HorizontalPromoViewModel
import uk.co.quarator.rubik.contentcard.imageledpromo.model.ImageLedPromoViewModel
import uk.co.quarator.rubik.contentcard.largepromo.LargePromoViewModel
import uk.co.quarator.rubik.contentcard.verticalpromo.model.VerticalPromoViewModel
import kotlin.math.roundToInt

class SpanSizeByModelType(
    private val context: Context,
    private val spanCount: Int
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Positions index straight into this list, so it must be replaced whenever the adapter's data
     * changes; while it is empty, every item spans the full row.
     */
    var diffables: List<Diffable> = emptyList()

    override fun getSpanSize(position: Int) = diffables.getOrNull(position)?.spanSizeFor() ?: spanCount

    /**
     * For example, with spanCount 4 and a resource of "0.33", the span is 4 × 0.33 = 1.32, which
     * rounds to 1. A resource that is not a number makes toFloat throw NumberFormatException.
     */
    private fun Diffable.spanSizeFor(): Int = when (this) {
        is LargePromoViewModel -> percentToSpanSize(R.string.large_width_float)
        is HorizontalPromoViewModel -> percentToSpanSize(R.string.small_horizontal_width_float)
        is VerticalPromoViewModel -> percentToSpanSize(R.string.small_vertical_width_float)
        is ImageLedPromoViewModel -> percentToSpanSize(R.string.image_led_card_width_ratio)
        else -> spanCount
    }

    // The string resource holds a fraction of the full span count
    private fun percentToSpanSize(@StringRes percentRes: Int) =
        (spanCount * context.getString(percentRes).toFloat()).roundToInt()
}
