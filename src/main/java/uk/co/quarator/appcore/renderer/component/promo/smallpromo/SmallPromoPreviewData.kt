/*
 * Supplies sample promo data for previews as a fixed sequence of three captioned PromoData values,
 * each built on PromoType.Small. The samples share the topic, links, timestamp and spacing. They
 * differ in image ratio, badge, headline length and media, so the variants of the small promo can
 * be compared side by side. Each caption names the case its data shows.
 */
package uk.co.quarator.appcore.renderer.component.promo.smallpromo

import kotlinx.datetime.Instant
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoData
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoType
import uk.co.quarator.appcore.renderer.internal.previews.PreviewData
import uk.co.quarator.appcore.renderer.internal.showcase.CaptionedContent
import uk.co.quarator.appcore.renderer.shared.datatypes.Link
import uk.co.quarator.appcore.renderer.shared.datatypes.Payload
import uk.co.quarator.appcore.renderer.shared.datatypes.Spacing
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeType
import uk.co.quarator.appcore.renderer.shared.datatypes.Topic
import uk.co.quarator.appcore.renderer.utilities.timestamp.LastUpdated

/**
 * Extends PreviewData typed on PromoData and overrides only the values sequence, whose captions
 * "Full Promo", "Not Live" and "No Media" label each case.
 */
internal class SmallPromoPreviewData : PreviewData<PromoData>() {
    /**
     * The cases run in this order. The first has a 1.78 ratio, which matches the image URL's 3200
     * by 1800 size (3200 / 1800 ≈ 1.78), a Live badge and a 0:30 video. The second sets the ratio
     * to null and removes the badge. The third uses ratio 1, a longer headline and null media.
     * Every timestamp comes from LastUpdated.shortFormatLastUpdated called with
     * Instant.DISTANT_PAST and a lambda returning "Last Week", and both spacing arguments are
     * Spacing.Theme.
     */
    override val values: Sequence<CaptionedContent<PromoData>> = sequenceOf(
        CaptionedContent(
            PromoData(
                "Messi scores yet again!",
                PromoType.Small(
                    PromoImage(
                        PromoImage.Source(
                            "https://picsum.photos/3200/1800",
                            1.78F, listOf(600)
                        )
                    ),
                    Topic("Football", Link(listOf(Payload("url", "www.horizontalPromoTopic.com")))),
                    TitleBadge(TitleBadgeType.Live, "LIVE"),
                ),
                Link(listOf(Payload("url", "www.horizontalPromo.com"))),
                LastUpdated.shortFormatLastUpdated(Instant.DISTANT_PAST) { "Last Week" },
                MediaType(type = AVType.Video, duration = "0:30"),
                Spacing.Theme, Spacing.Theme
            ), "Full Promo"
        ),
        CaptionedContent(
            PromoData(
                "Messi scores yet again!",
                PromoType.Small(
                    PromoImage(
                        PromoImage.Source(
                            "https://picsum.photos/3200/1800",
                            null, listOf(600)
                        )
                    ),
                    Topic("Football", Link(listOf(Payload("url", "www.horizontalPromoTopic.com")))),
                    null,
                ),
                Link(listOf(Payload("url", "www.horizontalPromo.com"))),
                LastUpdated.shortFormatLastUpdated(Instant.DISTANT_PAST) { "Last Week" },
                MediaType(type = AVType.Video, duration = "0:30"),
                Spacing.Theme, Spacing.Theme
            ), "Not Live"
        ),
        CaptionedContent(
            PromoData(
                "Messi scores yet again! This is a longer headline",
                PromoType.Small(
                    PromoImage(
                        PromoImage.Source(
                            "https://picsum.photos/3200/1800",
                            1F, listOf(600)
                        )
                    ),
                    Topic("Football", Link(listOf(Payload("url", "www.horizontalPromoTopic.com")))),
                    null
                ),
                Link(listOf(Payload("url", "www.horizontalPromo.com"))),
                LastUpdated.shortFormatLastUpdated(Instant.DISTANT_PAST) { "Last Week" },
                null,
                Spacing.Theme, Spacing.Theme
            ), "No Media"
        )
    )
}
