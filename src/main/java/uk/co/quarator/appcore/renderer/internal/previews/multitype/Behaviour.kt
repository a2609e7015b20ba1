/*
 * Describes sizing as a closed set of cases, each holding a ready-built Compose Modifier in
 * modifier. Each case builds its own size modifier and passes it to its group, whose constructor
 * appends the group's fill, so the chain is the case's modifier followed by the fill. Because the
 * class is sealed, a when over the cases can be exhaustive.
 */
package uk.co.quarator.appcore.renderer.internal.previews.multitype

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public sealed class Behaviour(
    public val modifier: Modifier,
) {
    public data object ExpandFully : Behaviour(Modifier.fillMaxSize())

    /**
     * Appends fillMaxWidth after the case's modifier, so SetHeight(200.dp) becomes
     * Modifier.height(200.dp).fillMaxWidth().
     */
    public sealed class ExpandHorizontally(
        modifier: Modifier,
    ) : Behaviour(modifier.fillMaxWidth()) {
        public data class WithHeightPercentage(val percentage: Float = 0.2f) :
            ExpandHorizontally(Modifier.withHeightPercentage(percentage))

        public data class SetHeight(val height: Dp = 200.dp) : ExpandHorizontally(Modifier.height(height))

        /**
         * Passes a bare Modifier, so the result is only fillMaxWidth and the height is left to the
         * content.
         */
        public data object WrapContentHeight : ExpandHorizontally(Modifier)
    }

    public sealed class ExpandVertically(
        modifier: Modifier,
    ) : Behaviour(modifier.fillMaxHeight()) {
        public data class WithWidthPercentage(val percentage: Float = 0.8f) :
            ExpandVertically(Modifier.withWidthPercentage(percentage))

        public data class SetWidth(val width: Dp = 200.dp) : ExpandVertically(Modifier.width(width))

        public data object WrapContentWidth : ExpandVertically(Modifier)
    }

    /**
     * Adds no fill, so each case's modifier is used as built, and Default is an empty Modifier.
     */
    public sealed class WrapContent(
        modifier: Modifier,
    ) : Behaviour(modifier) {
        public data object Default : WrapContent(Modifier)

        public data class WithWidthPercentage(val percentage: Float = 0.8f) :
            WrapContent(Modifier.withWidthPercentage(percentage))

        public data class WithHeightPercentage(val percentage: Float = 0.2f) :
            WrapContent(Modifier.withHeightPercentage(percentage))

        public data class SetWidth(val width: Dp = 200.dp) : WrapContent(Modifier.width(width))

        public data class SetHeight(val height: Dp = 200.dp) : WrapContent(Modifier.height(height))
    }
}
