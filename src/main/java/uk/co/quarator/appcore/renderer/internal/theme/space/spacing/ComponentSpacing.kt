/*
 * Resolves per-component spacing choices into Dp and PaddingValues for Compose layouts. Each of
 * the six Spacing fields is resolved by calling Spacing.get with the matching value from
 * AppTheme.spacing.screen. Because every accessor reads the theme, it must run inside composition.
 * The padding builders pair the horizontal and vertical results for either the inner or the outer
 * side.
 */
package uk.co.quarator.appcore.renderer.internal.theme.space.spacing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import uk.co.quarator.appcore.renderer.internal.theme.AppTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * Spacing values at a component level, representing
 * the spacing within a component that can vary.
 */
@Deprecated("")
internal data class ComponentSpacing(
    val horizontalOuterSpacing: Spacing = Spacing.None,
    val verticalOuterSpacing: Spacing = Spacing.None,
    val horizontalInnerSpacing: Spacing = Spacing.None,
    val verticalInnerSpacing: Spacing = Spacing.None,
    val horizontalItemSpacing: Spacing = Spacing.None,
    val verticalItemSpacing: Spacing = Spacing.None
) {
    /**
     * Delegates to the two inner-spacing accessors below, so changing how they resolve also
     * changes this padding.
     */
    @Composable
    fun innerSpacing(): PaddingValues {
        return PaddingValues(
            horizontal = horizontalInnerSpacing(),
            vertical = verticalInnerSpacing()
        )
    }

    /**
     * Builds the outer pair inline from the screen outer values, since there are no separate outer
     * accessors to call.
     */
    @Composable
    fun outerSpacing(): PaddingValues {
        return PaddingValues(
            horizontal = Dp(
                horizontalOuterSpacing.get(AppTheme.spacing.screen.horizontalOuterSpacing)
            ),
            vertical = Dp(
                verticalOuterSpacing.get(AppTheme.spacing.screen.verticalOuterSpacing)
            )
        )
    }

    /**
     * The Float returned by Spacing.get is wrapped in Dp, and the screen value is passed whichever
     * Spacing is chosen.
     */
    @Composable
    fun verticalItemSpacing(): Dp {
        return Dp(
            verticalItemSpacing.get(AppTheme.spacing.screen.verticalItemSpacing)
        )
    }

    @Composable
    fun horizontalItemSpacing(): Dp {
        return Dp(
            horizontalItemSpacing.get(AppTheme.spacing.screen.horizontalItemSpacing)
        )
    }

    @Composable
    fun verticalInnerSpacing(): Dp {
        return Dp(
            verticalInnerSpacing.get(AppTheme.spacing.screen.verticalInnerSpacing)
        )
    }

    @Composable
    fun horizontalInnerSpacing(): Dp {
        return Dp(
            horizontalInnerSpacing.get(AppTheme.spacing.screen.horizontalInnerSpacing)
        )
    }

    companion object {
        /**
         * Sets all six fields to Spacing.Theme, whereas the constructor defaults every field to
         * Spacing.None.
         */
        fun allTheme() = ComponentSpacing(
            horizontalOuterSpacing = Spacing.Theme,
            verticalOuterSpacing = Spacing.Theme,
            horizontalInnerSpacing = Spacing.Theme,
            verticalInnerSpacing = Spacing.Theme,
            horizontalItemSpacing = Spacing.Theme,
            verticalItemSpacing = Spacing.Theme
        )
    }
}
