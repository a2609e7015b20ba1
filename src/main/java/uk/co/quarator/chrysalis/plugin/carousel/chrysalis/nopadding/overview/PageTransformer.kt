/*
 * Shifts each carousel page horizontally as it scrolls so that its neighbours peek into view,
 * adding extra offset to the first, second, second-to-last and last pages by their adapter
 * position.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.R

internal class PageTransformer @JvmOverloads constructor(manager: RecyclerView.LayoutManager? = null) :
    ViewPager2.PageTransformer {

    private val layoutManager: LinearLayoutManager? = manager as? LinearLayoutManager

    override fun transformPage(view: View, position: Float) {
        // Without a LinearLayoutManager both the count and the position fall back to 0, so every
        // page is treated as the first page.
        val itemCount: Int = layoutManager?.itemCount ?: 0
        val currentPosition = layoutManager?.getPosition(view) ?: 0
        var translation = 0f
        // These locals describe the second and second-to-last pages.
        val isSecondToLastPage = currentPosition == itemCount - 2 && position < 0
        val isSecondPage = currentPosition == 1 && position > 0

        val peak = view.context.resources.getDimension(R.dimen.overview_no_padding_peak)
        val extendedPeak = view.context.resources.getDimension(R.dimen.overview_no_padding_peak_extended)

        // Example: for the page at index 0 at position 0, translation is extendedPeak, giving
        // translationX of -extendedPeak; at position -1 that term is 0 and translationX is 2 *
        // peak.
        if (isFirstPage(currentPosition)) {
            translation = extendedPeak * (1 + position)
        } else if (isLastPage(currentPosition, itemCount)) {
            translation = extendedPeak * (position - 1)
        } else if (isSecondPage || isSecondToLastPage) {
            translation = extendedPeak * position
        }

        view.translationX = -peak * 2 * position - translation
    }
}

private fun isFirstPage(position: Int): Boolean = position == 0

private fun isLastPage(position: Int, itemCount: Int): Boolean = position == itemCount - 1
