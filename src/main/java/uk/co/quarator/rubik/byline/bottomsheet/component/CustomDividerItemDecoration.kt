/*
 * Draws a divider under each visible RecyclerView row. Most dividers are full width, but rows from
 * a computed start index up to the second-to-last item get theirs inset on the start side by
 * divider_alternate_start_padding. The contributor is used only to count the rows before that
 * index, following the order createItemsToRender builds.
 */
package uk.co.quarator.rubik.byline.bottomsheet.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.math.roundToInt
import uk.co.quarator.rubik.content.BylineContributor

class CustomDividerItemDecoration(context: Context, private val contributor: BylineContributor) : DividerItemDecoration(
    context,
    LinearLayout.VERTICAL
) {
    /**
     * The dimension is truncated to whole pixels by toInt.
     */
    private val startPadding: Int = context.resources.getDimension(R.dimen.divider_alternate_start_padding).toInt()

    /**
     * Draw a divider based on a specific design where the padding is not the same on opposite ends
     * (start & end) of each item
     */
    private fun drawDividers(canvas: Canvas, parent: RecyclerView) {
        val bounds = Rect()
        // save and restore bracket the clipRect so the clip does not carry over to later drawing
        // on the canvas.
        canvas.save()
        val left: Int
        val right: Int

        // With clipToPadding set, dividers stop at the padding and the canvas is clipped to it;
        // without it, they span the whole width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        val expertisesCount = 1
        val locationCount = if (contributor.location == null) 0 else 1
        val socialHandleCount = contributor.socialHandle?.link?.let { 1 } ?: 0
        // With a location and a social handle that has a link, this is 1 + 1 + 1 = 3. Without
        // either, it is 1.
        val expertisesStartIndex = locationCount + socialHandleCount + expertisesCount
        val childCount = parent.childCount
        // A missing adapter gives 0, so the range below is empty and every divider is full width.
        val itemCount = parent.adapter?.itemCount ?: 0
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            parent.getDecoratedBoundsWithMargins(child, bounds)

            // translationY is added so the divider moves with a row while it is animated.
            val bottom = bounds.bottom + child.translationY.roundToInt()
            // The divider occupies the bottom drawable-height pixels of the row's decorated
            // bounds.
            val top = bottom - drawable!!.intrinsicHeight
            // The last item is excluded, so its divider stays full width.
            if (position in expertisesStartIndex..(itemCount - 2)) {
                // The inset follows the default locale's direction, not the RecyclerView's own
                // layout direction. In right-to-left locales it goes on the right edge. For
                // example, with itemCount 6 and a start index of 3, rows 3 and 4 are inset and row
                // 5 is not.
                if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    drawable!!.setBounds(
                        left,
                        top,
                        right - startPadding,
                        bottom
                    )
                } else {
                    drawable!!.setBounds(left + startPadding, top, right, bottom)
                }
            } else {
                drawable!!.setBounds(left, top, right, bottom)
            }
            drawable!!.draw(canvas)
        }
        canvas.restore()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no layout manager or no drawable, nothing is drawn.
        if (parent.layoutManager == null || drawable == null) {
            return
        }
        drawDividers(c, parent)
    }
}
