/*
 * Renders a compact promo by delegating to HorizontalPromo. Every argument is passed through
 * unchanged, while the image width fraction is fixed at 0.3333, the content padding comes from the
 * theme's static3 spacing and the modifier gains a test tag. The subtitle is handed over as
 * HorizontalPromo's timestamp, so callers put their secondary text there.
 */
package uk.co.quarator.appcore.renderer.component.promo.smallpromo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.promo.elements.HorizontalPromo
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic

/**
 * Renders a small promo as a HorizontalPromo with the theme's static3 spacing.
 */
@Composable
fun SmallPromo(
    title: String,
    image: PromoImage?,
    topic: Topic?,
    badge: TitleBadge?,
    subtitle: String?,
    mediaType: MediaType?,
    modifier: Modifier = Modifier,
    onPromoClick: () -> Unit,
    onAttributionClick: () -> Unit
) {
    val space = AppCoreTheme.spacing.static3
    // The tag is appended after the caller's modifier chain, so UI tests can find this promo by
    // the "SmallPromo" tag whatever modifier is supplied.
    val testSafeModifier = modifier.testTag("SmallPromo")

    // The image takes about a third of the width
    HorizontalPromo(
        title = title,
        image = image,
        topic = topic,
        badge = badge,
        timestamp = subtitle,
        mediaType = mediaType,
        imageWidthFraction = 0.3333F,
        contentPadding = space,
        modifier = testSafeModifier,
        onPromoClick = onPromoClick,
        onAttributionClick = onAttributionClick
    )
}
