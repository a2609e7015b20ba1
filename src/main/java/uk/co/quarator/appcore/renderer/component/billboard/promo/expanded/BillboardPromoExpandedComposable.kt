/*
 * Draws the tablet billboard as a Box with a minimum height. The optional image is pinned to the
 * end side with a horizontal gradient laid over it, and the text column is pinned to the start
 * side. The gradient stops are chosen from the layout direction before the cell is built, so the
 * fade lands on the image edge that faces the text. The image and text widths are plugin fractions
 * of the card, and the text column is drawn last, so it appears above any part of the image it
 * overlaps.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.expanded

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoCell
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardPromoData
import uk.co.quarator.appcore.renderer.component.billboard.promo.elements.BillboardPromoText
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.internal.image.RemoteImage

/**
 * The billboard on tablets: the image fills the end of the card and fades towards its start,
 * where the text sits over the surface; the whole card opens the promo.
 */
@Composable
fun BillboardPromoExpandedComposable(
    data: BillboardPromoData,
    onCardClicked: () -> Unit,
    onCtaClicked: () -> Unit,
    onTopicClicked: () -> Unit,
) {
    val surface = AppCoreTheme.colors.surface
    // The image fades over the given share of its width, on the side next to the text.
    val fadeEnd = BillboardPromoPlugin.defaultTabletGradientWidthPercentage
    // The gradient stops are fractions measured from left to right, so the code mirrors them for
    // right-to-left layouts.
    val fade = if (LocalLayoutDirection.current == LayoutDirection.Ltr) {
        // Left-to-right: the image sits on the right, and its left edge faces the text. The
        // surface colour at 0 fades to transparent at fadeEnd; with fadeEnd 0.3, the left 30% of
        // the image blends out.
        arrayOf(0f to surface, fadeEnd to Color.Transparent)
    } else {
        // Right-to-left: the image sits on the left, so the fade moves to its right edge,
        // transparent at 1 − fadeEnd and surface at 1. With 0.3, the fade runs from 0.7 to 1.
        arrayOf(1f - fadeEnd to Color.Transparent, 1f to surface)
    }
    BillboardPromoCell(
        CellSpacing(
            top = data.verticalOuterSpacing,
            bottom = data.verticalOuterSpacing,
            start = data.horizontalOuterSpacing,
            end = data.horizontalOuterSpacing,
        ),
    ) {
        // The outer box keeps the minimum height even without an image, and it paints the surface
        // colour that the gradient fades into.
        Box(
            Modifier
                .fillMaxWidth()
                .heightIn(min = BillboardPromoPlugin.defaultTabletMinimumHeight)
                .background(surface)
                .clickable(onClick = onCardClicked),
        ) {
            // The image box's minimum height matches the card's. CenterEnd places it on the end
            // side in either layout direction.
            data.image?.let { image ->
                Box(
                    Modifier
                        .fillMaxWidth(BillboardPromoPlugin.defaultTabletImageWidthPercentage)
                        .heightIn(min = BillboardPromoPlugin.defaultTabletMinimumHeight)
                        .align(Alignment.CenterEnd),
                ) {
                    RemoteImage(image.source.url, image.source.supportedWidths, null, Modifier.matchParentSize())
                    // matchParentSize sizes the overlay to the image box without affecting how
                    // that box is measured. The spread array supplies the stops chosen above.
                    Box(
                        Modifier
                            .matchParentSize()
                            .background(Brush.horizontalGradient(*fade)),
                    )
                }
            }
            // The text column is limited to the plugin's content fraction of the width, sits at
            // the start side and is padded by static6. Because it is drawn after the image, it
            // appears above any image it covers.
            Column(
                Modifier
                    .fillMaxWidth(BillboardPromoPlugin.defaultTabletContentWidthPercentage)
                    .align(Alignment.CenterStart)
                    .padding(AppCoreTheme.spacing.static6),
                verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static2),
            ) {
                BillboardPromoText(data, onCtaClicked, onTopicClicked)
            }
        }
    }
}
