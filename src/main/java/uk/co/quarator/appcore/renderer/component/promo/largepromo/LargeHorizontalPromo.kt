/*
 * Gives the large promo a side-by-side layout by passing its fields to HorizontalPromo, with a
 * fixed picture width and spacing.
 */
package uk.co.quarator.appcore.renderer.component.promo.largepromo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import uk.co.quarator.appcore.renderer.component.promo.PromoPlugin
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.promo.elements.HorizontalPromo
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic

/**
 * The large promo beyond small phones: the picture takes half the width, the text with its
 * description sits beside it.
 */
@Composable
fun LargeHorizontalPromo(
    title: String,
    image: PromoImage?,
    description: String?,
    topic: Topic?,
    badge: TitleBadge?,
    timestamp: String?,
    type: MediaType?,
    modifier: Modifier = Modifier,
    onPromoClick: () -> Unit,
    onAttributionClick: () -> Unit
) {
    // HorizontalPromo's own default leaves out the description, but this call passes it through,
    // so it shows under the title when non-null. The picture's share of the width comes from
    // PromoPlugin.defaultLargePromoImageWidthPercentage and the gap from static3 spacing. The test
    // tag is added on top of the caller's modifier.
    HorizontalPromo(
        title = title,
        image = image,
        topic = topic,
        badge = badge,
        timestamp = timestamp,
        mediaType = type,
        imageWidthFraction = PromoPlugin.defaultLargePromoImageWidthPercentage,
        contentPadding = AppCoreTheme.spacing.static3,
        modifier = modifier.testTag("LargeHorizontalPromo"),
        description = description,
        onPromoClick = onPromoClick,
        onAttributionClick = onAttributionClick,
    )
}
