/*
 * Builds a Small promo with short text and draws it through PromoPlugin. The image, badge and
 * topic go into PromoType.Small. That type is then wrapped into PromoData together with the title,
 * link, timestamp, media and top and bottom padding. The PromoData goes to
 * PromoPlugin().Composable along with a renderer built from default builder settings. No state is
 * shared between calls, and every value is built again each time the function runs.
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
 * Small counterpart of MediumPromoA11yShortTextPreviewLambda with the same short text. Its links point to
 * separate small-promo hosts.
 */
@Composable
internal fun SmallPromoA11yShortTextPreviewLambda() {
    // 1.78 matches the 3200x1800 picture (3200 / 1800 ≈ 1.78); change the URL and ratio together.
    val promoImage = PromoImage(
        source = PromoImage.Source(
            url = "https://picsum.photos/3200/1800",
            aspectRatio = 1.78f,
            sizes = listOf(600),
        ),
    )

    // Every promo preview here uses the same Live type and "LIVE" label, so the badge never causes
    // a difference between the short-text and long-text variants.
    val titleBadge = TitleBadge(type = TitleBadgeType.Live, title = "LIVE")

    // "Football" is the short topic. SmallPromoA11yLongTextPreviewLambda replaces it with a long
    // lorem ipsum title and a different topic link, so edit both files together when changing what
    // these two previews compare.
    val topic = Topic(
        title = "Football",
        link = Link(payload = listOf(Payload("url", ("www.smallPromoTopic.com")))),
    )

    // PromoType.Small takes no Behaviour argument, unlike PromoType.Medium.
    val promoType = PromoType.Small(
        image = promoImage,
        topic = topic,
        titleBadge = titleBadge,
    )

    // DISTANT_PAST keeps the timestamp independent of the clock. The runtime "0:30" is given as
    // ready-made text.
    PromoPlugin().Composable(
        data = PromoData(
            title = "Messi scores yet again!",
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
