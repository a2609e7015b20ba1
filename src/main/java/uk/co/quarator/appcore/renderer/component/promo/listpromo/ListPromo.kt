/*
 * Draws a promo without a picture as a row: the media indicator when there is media, then the
 * title and attribution text.
 */
package uk.co.quarator.appcore.renderer.component.promo.listpromo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.elements.PromoText
import uk.co.quarator.appcore.renderer.component.promo.elements.imagecontainer.SmallMediaPageIndicator
import uk.co.quarator.appcore.renderer.internal.appcoretheme.AppCoreTheme
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic

/**
 * A text-only promo: its media indicator (no picture to carry it) beside the title, then the topic
 * and timestamp line.
 */
@Composable
fun ListPromo(
    title: String,
    topic: Topic?,
    titleBadge: TitleBadge?,
    timestamp: String?,
    mediaType: MediaType?,
    modifier: Modifier = Modifier,
    onPromoClick: () -> Unit,
    onAttributionClick: () -> Unit,
) {
    Row(modifier.testTag("ListPromo").clickable(onClick = onPromoClick), verticalAlignment = Alignment.Top) {
        // With no picture to overlay, the small indicator stands at the start of the row,
        // top-aligned with the title. It shows the duration whenever the media type has one.
        if (mediaType != null) {
            Column(Modifier.padding(end = AppCoreTheme.spacing.static2)) {
                SmallMediaPageIndicator(mediaType.type, mediaType.duration)
            }
        }
        // The description is always null here. The plain Modifier lets the text fill the width
        // left after the indicator.
        PromoText(title, null, topic, titleBadge, timestamp, AppCoreTheme.typography.titleSmall, Modifier, onAttributionClick)
    }
}
