/*
 * Draws a promo picture that fills its width at a fixed aspect ratio, with an optional media
 * indicator overlaid at the bottom start. The container picks the large or small indicator, which
 * differ only in icon size (24 or 16 dp). Both wrap a shaded row that holds the play or listen
 * icon and, when given, the duration text.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements.imagecontainer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import uk.co.quarator.appcore.renderer.component.promo.R
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.internal.RendererConstants
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.internal.image.RemoteImage

/**
 * A promo's picture at its aspect ratio (16:9 style default when unknown) with the media indicator
 * on its bottom start corner: large on large promos; iconOnly leaves the duration out.
 */
@Composable
fun ImageAndMediaPageIndicatorContainer(
    url: String,
    aspectRatio: Float?,
    widths: List<Int>,
    mediaType: MediaType?,
    largeIndicator: Boolean,
    iconOnly: Boolean,
    modifier: Modifier = Modifier,
) {
    // The aspect ratio sets the height from the width, so 1.5 on a 300 dp width gives 200 dp. When
    // no ratio is given, RendererConstants.defaultAspectRatio is used, so the box has a height
    // before the image loads.
    Box(modifier.fillMaxWidth().aspectRatio(aspectRatio ?: RendererConstants.defaultAspectRatio)) {
        // matchParentSize sizes the image to the box without changing the box's own size.
        RemoteImage(url, widths, contentDescription = null, modifier = Modifier.matchParentSize())
        if (mediaType != null) {
            // iconOnly drops the duration even when the media type carries one.
            val duration = if (iconOnly) null else mediaType.duration
            Box(Modifier.align(Alignment.BottomStart)) {
                if (largeIndicator) LargeMediaPageIndicator(mediaType.type, duration)
                else SmallMediaPageIndicator(mediaType.type, duration)
            }
        }
    }
}

@Composable
fun SmallMediaPageIndicator(type: AVType, duration: String?) = MediaPageIndicator(type, duration, 16.dp)

@Composable
fun LargeMediaPageIndicator(type: AVType, duration: String?) = MediaPageIndicator(type, duration, 24.dp)

@Composable
private fun MediaPageIndicator(type: AVType, duration: String?, iconSize: Dp) {
    // The test tag lets tests find the indicator. The background and padding wrap the icon and the
    // duration as a single shaded block.
    Row(
        modifier = Modifier
            .testTag("MediaPageIndicator")
            .background(AppCoreTheme.colors.inverseSurface)
            .padding(AppCoreTheme.spacing.static1),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MediaPageIndicatorContent(type, duration, iconSize)
    }
}

/**
 * The play (video) or listen (audio) icon, then the duration where there is one.
 */
@Composable
fun MediaPageIndicatorContent(type: AVType, duration: String?, iconSize: Dp) {
    // Only Video gets the play icon; every other AVType, which here means Audio, gets the listen
    // icon.
    Icon(
        painterResource(if (type == AVType.Video) R.drawable.gel_play else R.drawable.gel_listen),
        contentDescription = null,
        modifier = Modifier.size(iconSize),
        tint = AppCoreTheme.colors.inverseOnSurface,
    )
    if (duration != null) {
        Text(
            text = duration,
            modifier = Modifier.padding(start = AppCoreTheme.spacing.static1),
            color = AppCoreTheme.colors.inverseOnSurface,
            style = AppCoreTheme.typography.labelMedium,
        )
    }
}
