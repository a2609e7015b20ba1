/*
 * Maps each of nine tablet size steps to a Dp, each defaulting to the matching BaseSize value;
 * setAllTo builds one that gives the same Dp whichever step is read.
 */
package uk.co.quarator.appcore.renderer.internal.theme.space.size

import androidx.compose.ui.unit.Dp

data class SizeSelector(
    val xxxSmallForTab: Dp = BaseSize.XXXSmall.value,
    val xxSmallForTab: Dp = BaseSize.XXSmall.value,
    val xSmallForTab: Dp = BaseSize.XSmall.value,
    val smallForTab: Dp = BaseSize.Small.value,
    val mediumForTab: Dp = BaseSize.Medium.value,
    val largeForTab: Dp = BaseSize.Large.value,
    val xLargeForTab: Dp = BaseSize.XLarge.value,
    val xxLargeForTab: Dp = BaseSize.XXLarge.value,
    val xxxLargeForTab: Dp = BaseSize.XXXLarge.value
) {
    companion object {
        fun setAllTo(value: Dp): SizeSelector {
            // Fills all nine fields positionally; a field added later would keep its BaseSize
            // default unless it is passed here too.
            return SizeSelector(
                value,
                value,
                value,
                value,
                value,
                value,
                value,
                value,
                value
            )
        }
    }
}
