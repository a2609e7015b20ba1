/*
 * Supplies four sample medium promos for previews and showcases, each a PromoData of type
 * PromoType.Medium wrapped in a CaptionedContent whose label names the case. The first entry is
 * the fullest, with a live badge, a topic, a video media type and a timestamp. Each later entry
 * drops one or more of these fields. The base PreviewData receives the list through the values
 * override, which hands out the same sequence built when the class is constructed. Title, promo
 * link, image URL, image sizes and Spacing.Theme paddings stay the same in all four entries, so
 * only the nulled or changed fields differ between renders.
 */
package uk.co.quarator.appcore.renderer.component.promo.mediumpromo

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
 * Holds no state besides the fixed sample list. Every instance builds its own copy of the same
 * four entries.
 */
class MediumPromoPreviewData : PreviewData<PromoData>() {
    /**
     * The entries appear in this order: "Full Promo", "Not Live", "No timestamp" and "No Topic".
     * "Full Promo" sets a LIVE badge, an AVType.Video media type with duration "0:30", and
     * aspectRatio 1.78, which matches 3200/1800 ≈ 1.777 from the image URL path. "Not Live" drops
     * more than its label says: the badge is null, and so are mediaType and aspectRatio. It
     * therefore also covers an image with no ratio. "No timestamp" keeps the badge and topic and
     * sets only lastUpdated to null. "No Topic" sets topic to null and uses aspectRatio 1.0 with
     * the same 3200x1800 URL, which checks a ratio that differs from the source image. Every
     * non-null lastUpdated comes from LastUpdated.shortFormatLastUpdated, called with
     * Instant.DISTANT_PAST and a lambda that returns "Last Week".
     */
    private val captionedContents =
        sequenceOf(
            CaptionedContent(
                content =
                    PromoData(
                        title = "Messi scores yet again!",
                        type =
                            PromoType.Medium(
                                image =
                                    PromoImage(
                                              PromoImage.Source(
                                                  imageUrl = "https://picsum.photos/3200/1800",
                                                  aspectRatio = 1.78f,
                                                  sizes = listOf(600),
                                              ),
                                          ),
                                topic =
                                    Topic(
                                                   label = "Football",
                                                   link =
                                                       Link(
                                                           payloads = listOf(Payload(type = "url", value = "www.gridPromoTopic.com")),
                                                       ),
                                               ),
                                badge =
                                    TitleBadge(
                                        type = TitleBadgeType.Live,
                                        label = "LIVE",
                                    ),
                            ),
                        link =
                            Link(
                                payloads = listOf(Payload(type = "url", value = "www.gridPromo.com")),
                            ),
                        lastUpdated = LastUpdated.shortFormatLastUpdated(Instant.DISTANT_PAST) { "Last Week" },
                        mediaType =
                            MediaType(
                                type = AVType.Video,
                                duration = "0:30",
                            ),
                        topPadding = Spacing.Theme,
                        bottomPadding = Spacing.Theme,
                    ),
                label = "Full Promo",
            ),
            CaptionedContent(
                content =
                    PromoData(
                        title = "Messi scores yet again!",
                        type =
                            PromoType.Medium(
                                image =
                                    PromoImage(
                                              PromoImage.Source(
                                                  imageUrl = "https://picsum.photos/3200/1800",
                                                  aspectRatio = null,
                                                  sizes = listOf(600),
                                              ),
                                          ),
                                topic =
                                    Topic(
                                                   label = "Football",
                                                   link =
                                                       Link(
                                                           payloads = listOf(Payload(type = "url", value = "www.gridPromoTopic.com")),
                                                       ),
                                               ),
                                badge = null,
                            ),
                        link =
                            Link(
                                payloads = listOf(Payload(type = "url", value = "www.gridPromo.com")),
                            ),
                        lastUpdated = LastUpdated.shortFormatLastUpdated(Instant.DISTANT_PAST) { "Last Week" },
                        mediaType = null,
                        topPadding = Spacing.Theme,
                        bottomPadding = Spacing.Theme,
                    ),
                label = "Not Live",
            ),
            CaptionedContent(
                content =
                    PromoData(
                        title = "Messi scores yet again!",
                        type =
                            PromoType.Medium(
                                image =
                                    PromoImage(
                                              PromoImage.Source(
                                                  imageUrl = "https://picsum.photos/3200/1800",
                                                  aspectRatio = 1.78f,
                                                  sizes = listOf(600),
                                              ),
                                          ),
                                topic =
                                    Topic(
                                                   label = "Football",
                                                   link =
                                                       Link(
                                                           payloads = listOf(Payload(type = "url", value = "www.gridPromoTopic.com")),
                                                       ),
                                               ),
                                badge =
                                    TitleBadge(
                                        type = TitleBadgeType.Live,
                                        label = "LIVE",
                                    ),
                            ),
                        link =
                            Link(
                                payloads = listOf(Payload(type = "url", value = "www.gridPromo.com")),
                            ),
                        lastUpdated = null,
                        mediaType = null,
                        topPadding = Spacing.Theme,
                        bottomPadding = Spacing.Theme,
                    ),
                label = "No timestamp",
            ),
            CaptionedContent(
                content =
                    PromoData(
                        title = "Messi scores yet again!",
                        type =
                            PromoType.Medium(
                                image =
                                    PromoImage(
                                              PromoImage.Source(
                                                  imageUrl = "https://picsum.photos/3200/1800",
                                                  aspectRatio = 1.0f,
                                                  sizes = listOf(600),
                                              ),
                                          ),
                                topic = null,
                                badge =
                                    TitleBadge(
                                        type = TitleBadgeType.Live,
                                        label = "LIVE",
                                    ),
                            ),
                        link =
                            Link(
                                payloads = listOf(Payload(type = "url", value = "www.gridPromo.com")),
                            ),
                        lastUpdated = LastUpdated.shortFormatLastUpdated(Instant.DISTANT_PAST) { "Last Week" },
                        mediaType = null,
                        topPadding = Spacing.Theme,
                        bottomPadding = Spacing.Theme,
                    ),
                label = "No Topic",
            ),
        )

    /**
     * Exposes the same sequence instance on every read. Because sequenceOf is backed by a fixed
     * set of elements, the sequence can be iterated more than once, and each pass yields all four
     * entries in declaration order.
     */
    override val values: Sequence<CaptionedContent<PromoData>> = captionedContents
}
