/*
 * Draws a promo whose title and optional timestamp sit over its picture, at the bottom start, on a
 * gradient that darkens towards the bottom. The Box stacks the picture, then the gradient, then
 * the text, so the text draws on top of both.
 */
package uk.co.quarator.appcore.renderer.component.promo.imagepromo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import uk.co.quarator.appcore.renderer.component.promo.PromoPlugin
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.promo.elements.PromoPicture
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme

/**
 * A picture-led promo (carousel cards): the title and timestamp are written over the picture, on a
 * gradient covering the picture's lower part.
 */
@Composable
fun ImagePromo(
    title: String,
    image: PromoImage?,
    timestamp: String?,
    mediaType: MediaType?,
    modifier: Modifier = Modifier,
    onPromoClick: () -> Unit,
) {
    Box(modifier.testTag("ImagePromo").clickable(onClick = onPromoClick)) {
        // Without an image, the box takes its size from the text alone, and the gradient sits
        // behind the text.
        if (image != null) PromoPicture(image, mediaType, largeIndicator = false)
        // The gradient stays clear down to 1 - defaultImagePromoGradientHeightPercentage of the
        // Box's height and fades to the scrim colour at the bottom. With 0.4, for example, the top
        // 60% stays clear and the lower 40% darkens.
        Box(
            Modifier.matchParentSize().background(
                Brush.verticalGradient(
                    1f - PromoPlugin.defaultImagePromoGradientHeightPercentage to Color.Transparent,
                    1f to AppCoreTheme.colors.scrim,
                ),
            ),
        )
        Column(Modifier.align(Alignment.BottomStart).padding(AppCoreTheme.spacing.static3)) {
            Text(title, color = AppCoreTheme.colors.inverseOnSurface, style = AppCoreTheme.typography.titleSmall)
            if (timestamp != null) {
                Text(timestamp, color = AppCoreTheme.colors.inverseOnSurface, style = AppCoreTheme.typography.bodySmall)
            }
        }
    }
}
