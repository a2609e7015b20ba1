package uk.co.quarator.chrysalis.dailybriefing.ui

import androidx.viewpager2.widget.ViewPager2

/**
 * Moves to the page before the current one; ViewPager2 stays on the first page.
 */
fun ViewPager2.previousPage() {
    currentItem -= 1
}

/**
 * Moves to the page after the current one; ViewPager2 stays on the last page.
 */
fun ViewPager2.nextPage() {
    currentItem += 1
}
