package uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * The outer spacing of a cell, one Spacing a side. Every side defaults to Spacing.None; a side
 * set to Spacing.Theme takes the screen spacing of its axis.
 */
data class CellSpacing(
    val top: Spacing = Spacing.None,
    val bottom: Spacing = Spacing.None,
    val start: Spacing = Spacing.None,
    val end: Spacing = Spacing.None
) {
    @Composable
    fun outerSpacing(): PaddingValues {
        val screen = LocalScreenSpacing.current
        return PaddingValues(
            start = start.resolve(screen.horizontal),
            top = top.resolve(screen.vertical),
            end = end.resolve(screen.horizontal),
            bottom = bottom.resolve(screen.vertical)
        )
    }

    private fun Spacing.resolve(theme: Dp): Dp = if (this == Spacing.Theme) theme else 0.dp

    companion object {
        /**
         * Every side set to Spacing.Theme, whereas the constructor defaults every side to None.
         */
        fun allTheme() = CellSpacing(Spacing.Theme, Spacing.Theme, Spacing.Theme, Spacing.Theme)
    }
}
