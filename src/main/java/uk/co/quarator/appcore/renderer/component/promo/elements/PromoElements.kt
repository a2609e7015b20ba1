/*
 * Builds the shared promo layouts from two parts: PromoPicture draws the image with its media
 * indicator, and PromoText stacks the badged title, an optional description and an attribution
 * line. VerticalPromo stacks them with the large indicator and the medium title style.
 * HorizontalPromo puts them side by side with the small indicator and the small title style. In
 * both, the promo's clickable runs onPromoClick, and onAttributionClick is handed down to the
 * attribution line.
 */
package uk.co.quarator.appcore.renderer.component.promo.elements

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.promo.elements.attribution.PromoAttribution
import uk.co.quarator.appcore.renderer.component.promo.elements.imagecontainer.ImageAndMediaPageIndicatorContainer
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic

/**
 * A promo with its picture above the text: title (after its badge), description, then the topic
 * and timestamp line. The whole promo opens the story; the topic opens the topic.
 */
@Composable
fun VerticalPromo(
    title: String,
    image: PromoImage?,
    description: String?,
    topic: Topic?,
    badge: TitleBadge?,
    timestamp: String?,
    mediaType: MediaType?,
    contentPadding: Dp,
    modifier: Modifier = Modifier,
    onPromoClick: () -> Unit,
    onAttributionClick: () -> Unit,
) {
    Column(modifier.clickable(onClick = onPromoClick)) {
        // With no image the text starts at the top, but it still keeps its top padding of
        // contentPadding.
        if (image != null) PromoPicture(image, mediaType, largeIndicator = true)
        PromoText(title, description, topic, badge, timestamp, AppCoreTheme.typography.titleMedium,
            Modifier.padding(top = contentPadding), onAttributionClick)
    }
}

/**
 * A promo with its picture at the start, taking imageWidthFraction of the width, and the text
 * beside it.
 */
@Composable
fun HorizontalPromo(
    title: String,
    image: PromoImage?,
    topic: Topic?,
    badge: TitleBadge?,
    timestamp: String?,
    mediaType: MediaType?,
    imageWidthFraction: Float,
    contentPadding: Dp,
    modifier: Modifier = Modifier,
    description: String? = null,
    onPromoClick: () -> Unit,
    onAttributionClick: () -> Unit,
) {
    Row(modifier.clickable(onClick = onPromoClick), horizontalArrangement = Arrangement.spacedBy(contentPadding)) {
        if (image != null) {
            // fillMaxWidth takes this fraction of the Row's width, so 0.5 gives the picture half.
            // The Row's spacing between picture and text is added on top of that.
            Box(Modifier.fillMaxWidth(imageWidthFraction)) { PromoPicture(image, mediaType, largeIndicator = false) }
        }
        // weight(1f) gives the text whatever width is left after the picture and the spacing. With
        // no image, it takes the whole row.
        PromoText(title, description, topic, badge, timestamp, AppCoreTheme.typography.titleSmall,
            Modifier.weight(1f), onAttributionClick)
    }
}

/**
 * Unpacks the image's source for the container. iconOnly is false here, so the duration shows
 * whenever the media type has one.
 */
@Composable
internal fun PromoPicture(image: PromoImage, mediaType: MediaType?, largeIndicator: Boolean) =
    ImageAndMediaPageIndicatorContainer(
        image.source.url, image.source.aspectRatio, image.source.widths, mediaType, largeIndicator, iconOnly = false,
    )

/**
 * The description shows only when it is non-null. The attribution line shows only when there is a
 * topic or a timestamp, so a promo with neither gets no empty row. Only the topic's title reaches
 * that line.
 */
@Composable
internal fun PromoText(
    title: String,
    description: String?,
    topic: Topic?,
    badge: TitleBadge?,
    timestamp: String?,
    titleStyle: TextStyle,
    modifier: Modifier,
    onAttributionClick: () -> Unit,
) {
    Column(modifier) {
        PromoTitle(title, badge, titleStyle)
        if (description != null) {
            Text(description, color = AppCoreTheme.colors.onSurfaceVariant, style = AppCoreTheme.typography.bodyMedium)
        }
        if (topic != null || timestamp != null) {
            PromoAttribution(topic = topic?.title, timestamp = timestamp, onAttributionClick = onAttributionClick)
        }
    }
}

/**
 * The title, led by its badge (e.g. LIVE) in the primary colour where it has one.
 */
@Composable
internal fun PromoTitle(title: String, badge: TitleBadge?, style: TextStyle) {
    // The badge colour is applied as a bold span over the badge text only. The rest of the title
    // takes the Text's onSurface colour.
    val badgeColor = AppCoreTheme.colors.primary
    Text(
        text = buildAnnotatedString {
            // With a badge LIVE and the title Storm, the text reads "LIVE Storm", with only LIVE
            // bold in the primary colour. Without a badge it is the title alone, with no leading
            // space.
            if (badge != null) {
                withStyle(SpanStyle(color = badgeColor, fontWeight = FontWeight.Bold)) { append(badge.title) }
                append(" ")
            }
            append(title)
        },
        color = AppCoreTheme.colors.onSurface,
        style = style,
    )
}
