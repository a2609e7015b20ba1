/*
 * Lays the promos out as a carousel, then draws them in a horizontally scrolling row inside outer
 * padding, with each item rendered by the renderer in a box of fixed width. The layout's spacing
 * values become the screen's theme spacing or zero. The item width is taken from the width left
 * after the outer padding, so that visibleChildren items and the gaps between them fill it.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection.horizontalcollections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.builder.promo.collection.builder.PromoCollectionBuilder.layoutPromosIntoCarousel
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.LocalScreenSpacing
import uk.co.quarator.appcore.renderer.internal.theme.adaptive.ResponsiveLayoutPlugin
import uk.co.quarator.appcore.renderer.shared.AppCoreRenderer
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing

/**
 * A carousel collection: picture promos in a row that scrolls sideways, each as wide as the
 * visible width divided by visibleChildren (1.5 shows a card and a half).
 */
@Composable
internal fun CarouselCollectionComposable(
    plugin: ResponsiveLayoutPlugin,
    promos: List<FullPromoData>,
    aspectRatio: Float,
    visibleChildren: Float,
    renderer: AppCoreRenderer,
) {
    val carousel = promos.layoutPromosIntoCarousel(aspectRatio, visibleChildren)
    val screen = LocalScreenSpacing.current
    // Only Spacing.Theme gives a size, namely the screen spacing passed in, horizontal or
    // vertical; every other value gives no space.
    fun Spacing.dp(theme: Dp): Dp = if (this == Spacing.Theme) theme else 0.dp
    val gap = carousel.horizontalItemSpacing.dp(screen.horizontal)
    BoxWithConstraints(
        Modifier.padding(
            horizontal = carousel.horizontalOuterSpacing.dp(screen.horizontal),
            vertical = carousel.verticalOuterSpacing.dp(screen.vertical),
        ),
    ) {
        // The gaps counted are visibleChildren minus one, never below zero. Example: with maxWidth
        // 300dp, a gap of 10dp and visibleChildren 1.5, the width is (300 - 10 × 0.5) / 1.5 = 295
        // / 1.5 ≈ 196.7dp per item, so one card and part of the next one show.
        val childWidth = (maxWidth - gap * (visibleChildren - 1f).coerceAtLeast(0f)) / visibleChildren
        LazyRow(
            contentPadding = PaddingValues(
                horizontal = carousel.horizontalInnerSpacing.dp(screen.horizontal),
                vertical = carousel.verticalInnerSpacing.dp(screen.vertical),
            ),
            horizontalArrangement = Arrangement.spacedBy(gap),
        ) {
            items(carousel.items) { item ->
                Box(Modifier.width(childWidth)) { renderer.ComposableForData(item) }
            }
        }
    }
}
