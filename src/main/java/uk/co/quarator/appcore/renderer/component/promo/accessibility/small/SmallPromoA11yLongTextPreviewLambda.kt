/*
 * Builds one fixed Small promo with long topic and title text and renders it through PromoPlugin.
 * It follows the same path as the Medium functions. The image, Live badge and topic feed
 * PromoType.Small, which goes into PromoData with the title, link, timestamp, video media and
 * paddings. No state is shared or kept, so every composition rebuilds the same values.
 */
package uk.co.quarator.appcore.renderer.component.promo.accessibility.small

import androidx.compose.runtime.Composable
import kotlinx.datetime.Instant
import uk.co.quarator.appcore.renderer.component.promo.PromoPlugin
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeType
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated

/**
 * Small counterpart of MediumPromoA11yLongTextPreviewLambda, with long topic and title text in a Small
 * layout.
 */
@Composable
internal fun SmallPromoA11yLongTextPreviewLambda() {
    // The image source is the same as in the Medium variants, so any difference on screen comes
    // from the promo type, not the image.
    val promoImage = PromoImage(
        source = PromoImage.Source(
            url = "https://picsum.photos/3200/1800",
            aspectRatio = 1.78f,
            sizes = listOf(600),
        ),
    )

    // The Live badge is the same in all three variants.
    val titleBadge = TitleBadge(type = TitleBadgeType.Live, title = "LIVE")

    // The topic text and link match the long-text Medium variant exactly, so only the promo type
    // separates the two layouts. The five literals are joined with + and nothing is inserted
    // between them.
    val topic = Topic(
        title = "Topic Title: Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed" +
            "eiusmod tempor incididunt labore et dolore magna aliqua." +
            "Ut enim ad minim veniam, quis nostrud exercitation ulla" +
            "mcolaboris nisi ut aliquip ex ea commodo consequat. Duis aute" +
            "irure dolor",
        link = Link(payload = listOf(Payload("url", ("www.PromoTopic.com")))),
    )

    // Unlike PromoType.Medium, no behaviour is passed here, so the Small type's handling of that
    // case is decided inside PromoType.
    val promoType = PromoType.Small(
        image = promoImage,
        topic = topic,
        titleBadge = titleBadge,
    )

    // The promo link host differs from both Medium variants. The title, timestamp lambda, media
    // and theme paddings match the long-text Medium call. A new plugin and a new renderer are
    // built on each composition.
    PromoPlugin().Composable(
        data = PromoData(
            title = "Title: Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed" +
                "eiusmod tempor incididunt labore et dolore magna aliqua." +
                "Ut enim ad minim veniam, quis nostrud exercitation ulla" +
                "mcolaboris nisi ut aliquip ex ea commodo consequat. Duis aute" +
                "irure dolor",
            promoType = promoType,
            link = Link(payload = listOf(Payload("url", ("www.smallPromo.com")))),
            lastUpdated = with(LastUpdated) { Instant.DISTANT_PAST.shortFormatLastUpdated { "Last Week" } },
            media = MediaType(
                type = AVType.Video,
                runtime = "0:30",
            ),
            topPadding = Spacing.Theme,
            bottomPadding = Spacing.Theme,
        ),
        resolver = AppCoreRendererImpl.Builder().build(),
    )
}
