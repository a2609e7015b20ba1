/*
 * Supplies preview content for promo collections, built from a fixed list of thirteen sample
 * promos. The constructor's collectionType picks which collection values holds: one hierarchical
 * or one simple collection, or an empty sequence for null and every other type. buildCollection
 * takes the first itemCount promos from the list, so the previews differ only in type and length.
 * The promo list must be initialised before values, because values calls buildCollection while the
 * object is being built.
 */
package uk.co.quarator.appcore.renderer.builder.promo.collection

import kotlinx.datetime.Instant
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.FullPromoData
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData
import uk.co.quarator.appcore.renderer.builder.promo.collection.datatypes.PromoCollectionData.Type
import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.PromoImage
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
 * itemCount is passed to take, so counts above thirteen give all thirteen promos, while a negative
 * count makes take throw. With the default null type, no preview is produced.
 */
internal class PromoCollectionBuilderPreviewData(
    itemCount: Int = 1,
    collectionType: Type? = null,
) : PreviewData<PromoCollectionData>() {

    /**
     * The samples vary the optional parts: only promos 1 to 3 have a last-updated label, only 1
     * and 10 have a description, only 2, 4, 7, 8 and 9 have a live badge, and 11 to 13 have no
     * image. A short preview therefore shows only the early variations.
     */
    val promos = listOf(
        run {
            val imageSize = 600
            // Each image has a single source with a 1.78 ratio and a one-entry size list holding
            // imageSize.
            val image = PromoImage(PromoImage.Source("https://picsum.photos/320/180", 1.78f, listOf(imageSize)))
            val link = Link(listOf(Payload("url", "url")))
            val topic = Topic("UK", Link(listOf(Payload("url", "url"))))
            val media = MediaType(AVType.Audio, null)
            // The arguments are positional: title, link, last-updated label, media, image,
            // description, topic and badge. The label comes from shortFormatLastUpdated applied to
            // Instant.DISTANT_PAST, with a lambda that returns "Last Week".
            FullPromoData("Promo title 1", link, LastUpdated.shortFormatLastUpdated(Instant.DISTANT_PAST) { "Last Week" }, media, image, "The description of the promo goes here", topic, null)
        },
        run {
            val imageSize = 600
            val image = PromoImage(PromoImage.Source("https://picsum.photos/320/180", 1.78f, listOf(imageSize)))
            val link = Link(listOf(Payload("url", "url")))
            val topic = Topic("US", Link(listOf(Payload("url", "url"))))
            val media = MediaType(AVType.Audio, null)
            val titleBadge = TitleBadge(TitleBadgeType.Live, "LIVE")
            // Unlike promo 1, this one has no description but carries a live title badge.
            FullPromoData("Promo title 2", link, LastUpdated.shortFormatLastUpdated(Instant.DISTANT_PAST) { "Last Week" }, media, image, null, topic, titleBadge)
        },
        run {
            val imageSize = 600
            val image = PromoImage(PromoImage.Source("https://picsum.photos/320/180", 1.78f, listOf(imageSize)))
            val link = Link(listOf(Payload("url", "url")))
            val topic = Topic("Football", Link(listOf(Payload("url", "url"))))
            val media = MediaType(AVType.Audio, null)
            FullPromoData("Promo title 3", link, LastUpdated.shortFormatLastUpdated(Instant.DISTANT_PAST) { "Last Week" }, media, image, null, topic, null)
        },
        run {
            val imageSize = 600
            val image = PromoImage(PromoImage.Source("https://picsum.photos/320/180", 1.78f, listOf(imageSize)))
            val link = Link(listOf(Payload("url", "url")))
            val topic = Topic("Grid 1", Link(listOf(Payload("url", "url"))))
            val titleBadge = TitleBadge(TitleBadgeType.Live, "LIVE")
            val media = MediaType(AVType.Audio, null)
            // From this promo on, the last-updated slot is null.
            FullPromoData("Promo title 4", link, null, media, image, null, topic, titleBadge)
        },
        run {
            val imageSize = 600
            val image = PromoImage(PromoImage.Source("https://picsum.photos/320/180", 1.78f, listOf(imageSize)))
            val link = Link(listOf(Payload("url", "url")))
            val topic = Topic("Grid 2", Link(listOf(Payload("url", "url"))))
            val media = MediaType(AVType.Audio, null)
            FullPromoData("Promo title 5", link, null, media, image, null, topic, null)
        },
        run {
            val imageSize = 600
            val image = PromoImage(PromoImage.Source("https://picsum.photos/320/180", 1.78f, listOf(imageSize)))
            val link = Link(listOf(Payload("url", "url")))
            val topic = Topic("Grid 3", Link(listOf(Payload("url", "url"))))
            val media = MediaType(AVType.Audio, null)
            FullPromoData("Promo title 6", link, null, media, image, null, topic, null)
        },
        run {
            val imageSize = 600
            val image = PromoImage(PromoImage.Source("https://picsum.photos/320/180", 1.78f, listOf(imageSize)))
            val link = Link(listOf(Payload("url", "url")))
            val topic = Topic("Grid 1", Link(listOf(Payload("url", "url"))))
            val titleBadge = TitleBadge(TitleBadgeType.Live, "LIVE")
            val media = MediaType(AVType.Audio, null)
            FullPromoData("Promo title 7", link, null, media, image, null, topic, titleBadge)
        },
        run {
            val imageSize = 600
            val image = PromoImage(PromoImage.Source("https://picsum.photos/320/180", 1.78f, listOf(imageSize)))
            val link = Link(listOf(Payload("url", "url")))
            val topic = Topic("Grid 1", Link(listOf(Payload("url", "url"))))
            val titleBadge = TitleBadge(TitleBadgeType.Live, "LIVE")
            val media = MediaType(AVType.Audio, null)
            FullPromoData("Promo title 8", link, null, media, image, null, topic, titleBadge)
        },
        run {
            val imageSize = 600
            val image = PromoImage(PromoImage.Source("https://picsum.photos/320/180", 1.78f, listOf(imageSize)))
            val link = Link(listOf(Payload("url", "url")))
            val topic = Topic("Grid 1", Link(listOf(Payload("url", "url"))))
            val titleBadge = TitleBadge(TitleBadgeType.Live, "LIVE")
            val media = MediaType(AVType.Audio, null)
            FullPromoData("Promo title 9", link, null, media, image, null, topic, titleBadge)
        },
        run {
            val imageSize = 600
            val image = PromoImage(PromoImage.Source("https://picsum.photos/320/180", 1.78f, listOf(imageSize)))
            val link = Link(listOf(Payload("url", "url")))
            val topic = Topic("Grid 1", Link(listOf(Payload("url", "url"))))
            val media = MediaType(AVType.Audio, null)
            FullPromoData("Promo title 10", link, null, media, image, "The description of the promo goes here", topic, null)
        },
        run {
            // Promos 11 to 13 pass null for the image, so a preview with more than ten items
            // includes image-less promos.
            val link = Link(listOf(Payload("url", "url")))
            val topic = Topic("Grid 1", Link(listOf(Payload("url", "url"))))
            val media = MediaType(AVType.Audio, null)
            FullPromoData("Promo title 11", link, null, media, null, null, topic, null)
        },
        run {
            val link = Link(listOf(Payload("url", "url")))
            val topic = Topic("Grid 1", Link(listOf(Payload("url", "url"))))
            val media = MediaType(AVType.Audio, null)
            FullPromoData("Promo title 12", link, null, media, null, null, topic, null)
        },
        run {
            val link = Link(listOf(Payload("url", "url")))
            val topic = Topic("Grid 1", Link(listOf(Payload("url", "url"))))
            val media = MediaType(AVType.Audio, null)
            FullPromoData("Promo title 13", link, null, media, null, null, topic, null)
        },
    )

    /**
     * This is evaluated during construction, after promos, because properties initialise in
     * declaration order. Moving it above promos would call buildCollection while the list is still
     * null. A simple type is always rebuilt as Simple(false), whatever divider flag was passed in.
     * For example, a count of 3 with Simple(true) gives one uncaptioned collection of promos 1 to
     * 3 with no first divider.
     */
    override val values: Sequence<CaptionedContent<PromoCollectionData>> = when (collectionType) {
        is Type.Hierarchical -> sequenceOf(
            CaptionedContent(
                buildCollection(Type.Hierarchical, itemCount),
                null,
            ),
        )
        is Type.Simple -> sequenceOf(
            CaptionedContent(
                buildCollection(Type.Simple(false), itemCount),
                null,
            ),
        )
        else -> emptySequence()
    }

    /**
     * Both spacing arguments are Spacing.None, so each preview collection has no extra spacing in
     * either of those slots.
     */
    private fun buildCollection(type: Type, promoCount: Int): PromoCollectionData = PromoCollectionData(
        type,
        promos.take(promoCount),
        Spacing.None,
        Spacing.None,
    )
}
