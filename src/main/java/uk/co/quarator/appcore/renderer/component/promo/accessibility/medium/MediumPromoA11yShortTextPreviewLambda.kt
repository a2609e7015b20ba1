/*
 * Builds one fixed Medium promo with a short topic and title and renders it through PromoPlugin.
 * It is the short-text counterpart of the long-text Medium function. The image, Live badge and
 * topic feed PromoType.Medium, which goes into PromoData with the title, link, timestamp, video
 * media and paddings. No state is kept between compositions.
 */
package uk.co.quarator.appcore.renderer.component.promo.accessibility.medium

import androidx.compose.runtime.Composable
import kotlinx.datetime.Instant
import uk.co.quarator.appcore.renderer.component.promo.PromoPlugin
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.internal.AppCoreRendererImpl
import uk.co.quarator.appcore.renderer.shared.datatypes.Behaviour
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeType
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated

/**
 * This differs from the long-text Medium version only in the topic title, the topic link host and
 * the promo title. The image, badge, behaviour, promo link, media, timestamp and paddings are the
 * same.
 */
@Composable
internal fun MediumPromoA11yShortTextPreviewLambda() {
    // Same image source as the other variants, where 1.78 is 3200/1800 rounded.
    val promoImage = PromoImage(
        source = PromoImage.Source(
            url = "https://picsum.photos/3200/1800",
            aspectRatio = 1.78f,
            sizes = listOf(600),
        ),
    )

    val titleBadge = TitleBadge(type = TitleBadgeType.Live, title = "LIVE")

    // A single short word, so the topic text is the main contrast with the long-text variant.
    val topic = Topic(
        title = "Football",
        link = Link(payload = listOf(Payload("url", ("www.gridPromoTopic.com")))),
    )

    val promoType = PromoType.Medium(
        image = promoImage,
        topic = topic,
        titleBadge = titleBadge,
        behaviour = Behaviour.WrapContent,
    )

    // The runtime "0:30" is passed as plain text with the Video media type, as in the other two
    // variants.
    PromoPlugin().Composable(
        data = PromoData(
            title = "Messi scores yet again!",
            promoType = promoType,
            link = Link(payload = listOf(Payload("url", ("www.gridPromo.com")))),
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
