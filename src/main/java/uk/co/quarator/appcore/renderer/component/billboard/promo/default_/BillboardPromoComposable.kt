/*
 * Draws a billboard promo on phones as one clickable column: the optional image box on top and the
 * shared billboard text beneath it. The cell uses the vertical outer spacing for both top and
 * bottom and the horizontal one for both start and end. Card taps go to onCardClicked. The CTA and
 * topic callbacks pass straight through to BillboardPromoText, which decides when they can fire.
 */
package uk.co.quarator.appcore.renderer.component.billboard.promo.default_

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoCell
import uk.co.quarator.appcore.renderer.component.billboard.promo.BillboardPromoPlugin
import uk.co.quarator.appcore.renderer.component.billboard.promo.datatypes.BillboardPromoData
import uk.co.quarator.appcore.renderer.component.billboard.promo.elements.BillboardPromoText
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.appcoretheme.spacing.CellSpacing
import uk.co.quarator.appcore.renderer.internal.image.RemoteImage

/**
 * The billboard on phones: the image across the width, fading at its foot into the surface, with
 * the text below it; the whole card opens the promo.
 */
@Composable
fun BillboardPromoComposable(
    data: BillboardPromoData,
    onCardClicked: () -> Unit,
    onCtaClicked: () -> Unit,
    onTopicClicked: () -> Unit,
) {
    // Each axis reuses one value for both of its sides, so the cell's spacing is symmetric top to
    // bottom and start to end.
    BillboardPromoCell(
        CellSpacing(
            top = data.verticalOuterSpacing,
            bottom = data.verticalOuterSpacing,
            start = data.horizontalOuterSpacing,
            end = data.horizontalOuterSpacing,
        ),
    ) {
        // The surface background matches the colour the image's gradient ends in. The clickable
        // covers the image and the text alike, so a tap on the card opens it unless an inner
        // clickable element takes the tap.
        Column(
            Modifier
                .fillMaxWidth()
                .background(AppCoreTheme.colors.surface)
                .clickable(onClick = onCardClicked),
        ) {
            // With no image, the column starts straight at the text, so there is no empty picture
            // area.
            data.image?.let { image ->
                Box(Modifier.fillMaxWidth().aspectRatio(BillboardPromoPlugin.defaultImageAspectRatio)) {
                    RemoteImage(image.source.url, image.source.supportedWidths, null, Modifier.matchParentSize())
                    // Drawn after the image, so it sits on top of it. It is a strip along the
                    // bottom whose height is the plugin's fraction of the image box. It shades
                    // from transparent to the surface colour, so the image blends into the
                    // background behind the text.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(BillboardPromoPlugin.defaultMobileGradientHeightPercentage)
                            .align(Alignment.BottomCenter)
                            .background(Brush.verticalGradient(listOf(Color.Transparent, AppCoreTheme.colors.surface))),
                    )
                }
            }
            // spacedBy puts the static2 gap only between text items that are actually emitted, so
            // a missing optional item leaves no double gap.
            Column(
                Modifier.padding(AppCoreTheme.spacing.static4),
                verticalArrangement = Arrangement.spacedBy(AppCoreTheme.spacing.static2),
            ) {
                BillboardPromoText(data, onCtaClicked, onTopicClicked)
            }
        }
    }
}
