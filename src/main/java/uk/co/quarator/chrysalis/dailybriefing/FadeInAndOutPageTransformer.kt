/*
 * Dims ViewPager2 pages as they move away from the centre, but a page whose first child is tagged
 * with the no-fade flag stays fully opaque.
 */
package uk.co.quarator.chrysalis.dailybriefing

import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class FadeInAndOutPageTransformer : ViewPager2.PageTransformer {

    companion object {
        const val NO_FADE_FLAG = "no_fade"
    }

    /**
     * Maps distance linearly from alpha 1 at the centre down to 0.5 at |position| 0.9 and beyond;
     * for example, position 0.5 gives 0.5 + 0.4 / 0.9 * 0.5 ≈ 0.72.
     */
    private fun calculateAlpha(position: Float): Float {
        val absPosition = abs(position)
        val clippedAbsPosition = max(0.1f, 1 - absPosition)
        val outputRangeWidth = 1 - 0.5f
        val inputRangeWidth = 1 - 0.1f
        return 0.5f + (clippedAbsPosition - 0.1f) / inputRangeWidth * outputRangeWidth
    }

    private fun shouldFade(view: View): Boolean {
        // A page that is not a view group, or has no children, has no tag to match and so fades.
        val firstChild = if (view is ViewGroup) view.getChildAt(0) else null
        return firstChild?.tag != FadeInAndOutPageTransformer.NO_FADE_FLAG
    }

    override fun transformPage(page: View, position: Float) {
        val targetAlpha = when {
            shouldFade(page) -> calculateAlpha(position)
            // page is not fading
            else -> 1f
        }
        page.alpha = targetAlpha
    }
}
