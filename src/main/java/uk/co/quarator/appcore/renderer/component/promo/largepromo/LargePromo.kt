/*
 * Renders a large promo card by handing every piece of content and both click callbacks straight
 * to VerticalPromo. It adds only a themed content padding and a test tag.
 */
package uk.co.quarator.appcore.renderer.component.promo.largepromo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.promo.elements.VerticalPromo
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic

/**
 * The nullable parameters go through unchanged, and `type` becomes VerticalPromo's `mediaType`.
 * Because of this, any empty-field behaviour belongs to VerticalPromo.
 */
@Composable
fun LargePromo(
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
    // Read from AppCoreTheme during composition, so the padding follows whichever theme encloses
    // this call.
    val size = AppCoreTheme.spacing.static3
    VerticalPromo(
        title = title,
        image = image,
        description = description,
        topic = topic,
        badge = badge,
        timestamp = timestamp,
        mediaType = type,
        contentPadding = size,
        modifier = modifier.testTag("LargePromo"),
        onPromoClick = onPromoClick,
        onAttributionClick = onAttributionClick
    )
}
