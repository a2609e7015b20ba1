package uk.co.quarator.appcore.renderer.component.promo.mediumpromo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.promo.elements.VerticalPromo
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic

/*
Use to display a medium promo as a vertical promo.
 */
@Composable
fun MediumPromo(
    title: String,
    image: PromoImage?,
    topic: Topic?,
    badge: TitleBadge?,
    subtitle: String?,
    mediaType: MediaType?,
    modifier: Modifier = Modifier,
    onPromoClick: () -> Unit,
    onAttributionClick: () -> Unit,
) {
    // Medium promos always take the theme's static2 spacing. The "MediumPromo" tag is added
    // to the caller's modifier rather than replacing it.
    VerticalPromo(
        title = title,
        image = image,
        topic = topic,
        badge = badge,
        description = null,
        timestamp = subtitle,
        mediaType = mediaType,
        contentPadding = AppCoreTheme.spacing.static2,
        modifier = modifier.testTag("MediumPromo"),
        onPromoClick = onPromoClick,
        onAttributionClick = onAttributionClick,
    )
}
