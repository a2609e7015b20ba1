/*
 * Each time an enclosing pager comes to rest, reports whether the layout's left edge on screen
 * lies inside the root view's measured width. Scroll and selection events are ignored.
 */
package uk.co.quarator.cubit.view.media

import androidx.viewpager.widget.ViewPager

internal class MediaLayoutPageChangeListener(private val layout: MediaLayout) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            val xy = IntArray(2)
            layout.getLocationOnScreen(xy)
            // A root width of zero counts as not selected. With a width of 1080, an x of 0 gives
            // true and an x of 1080 gives false.
            val isPageSelectingMediaItem = (layout.rootView.measuredWidth != 0 &&
                    xy[0] >= 0 &&
                    xy[0] < layout.rootView.measuredWidth)
            layout.onPageSelectedListener(isPageSelectingMediaItem)
        }
    }
}
