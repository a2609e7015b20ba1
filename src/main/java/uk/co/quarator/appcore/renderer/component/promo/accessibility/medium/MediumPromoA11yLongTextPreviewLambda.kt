/*
 * Builds one fixed Medium promo with a long topic and a long title, then renders it through
 * PromoPlugin. The image, the Live badge and the topic are built first and passed into
 * PromoType.Medium. That type then goes into PromoData with the title, link, timestamp, video
 * media and paddings. Nothing is read from outside and no state is kept, so each composition
 * rebuilds the same values and a new renderer.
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
 * Same as MediumPromoA11yShortTextPreviewLambda except that the topic and title text are long. Links point
 * to different hosts.
 */
@Composable
internal fun MediumPromoA11yLongTextPreviewLambda() {
    // The aspect ratio 1.78 is 3200 divided by 1800 (1.777…) rounded to two places, which matches
    // the dimensions in the image path. The single entry in sizes is the only size offered.
    val promoImage = PromoImage(
        source = PromoImage.Source(
            url = "https://picsum.photos/3200/1800",
            aspectRatio = 1.78f,
            sizes = listOf(600),
        ),
    )

    // The badge is the same in all three variants, so its text stays short while the topic and
    // title are long.
    val titleBadge = TitleBadge(type = TitleBadgeType.Live, title = "LIVE")

    // The topic title is one string made from five literals joined end to end with +, with nothing
    // inserted at the joins.
    val topic = Topic(
        title = "Topic Title: Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed" +
            "eiusmod tempor incididunt labore et dolore magna aliqua." +
            "Ut enim ad minim veniam, quis nostrud exercitation ulla" +
            "mcolaboris nisi ut aliquip ex ea commodo consequat. Duis aute" +
            "irure dolor",
        link = Link(payload = listOf(Payload("url", ("www.PromoTopic.com")))),
    )

    // WrapContent is passed only to the Medium types. The Small variant's constructor call takes
    // no behaviour argument.
    val promoType = PromoType.Medium(
        image = promoImage,
        topic = topic,
        titleBadge = titleBadge,
        behaviour = Behaviour.WrapContent,
    )

    // A new PromoPlugin, and a renderer from a builder with no settings, are created on every
    // composition. The timestamp comes from applying LastUpdated's shortFormatLastUpdated to the
    // distant-past instant, with a lambda that returns "Last Week".
    PromoPlugin().Composable(
        data = PromoData(
            title = "Title: Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed" +
                "eiusmod tempor incididunt labore et dolore magna aliqua." +
                "Ut enim ad minim veniam, quis nostrud exercitation ulla" +
                "mcolaboris nisi ut aliquip ex ea commodo consequat. Duis aute" +
                "irure dolor",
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
