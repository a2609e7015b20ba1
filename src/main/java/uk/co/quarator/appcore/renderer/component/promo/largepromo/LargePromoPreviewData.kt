/*
 * Supplies the captioned PromoData samples used to preview the large promo. Each sample is a
 * getter that builds a fresh PromoData from small private factory functions for images, media
 * types, badges, topics and links. The `values` sequence pairs every sample with the caption a
 * preview shows. The cases vary the description, tag, timestamp, media type, topic and image
 * aspect ratio.
 */
package uk.co.quarator.appcore.renderer.component.promo.largepromo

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
 * The `values` initializer runs when the class is constructed, before any later declarations. That
 * works only because the samples below are getters with no backing field.
 */
internal class LargePromoPreviewData : PreviewData<PromoData>() {
    /**
     * sequenceOf takes its arguments as a vararg, so all five samples are built when this
     * initializer runs. The order here is the order the captions appear.
     */
    override val values =
        sequenceOf(
            CaptionedContent(
                fullPromo,
                "Full Promo"
            ),
            CaptionedContent(
                noDescription,
                "No description"
            ),
            CaptionedContent(
                hasLiveTag,
                "Live"
            ),
            CaptionedContent(
                noTimeStamp,
                "No timestamp"
            ),
            CaptionedContent(
                noTopic,
                "No Topic"
            )
        )
    /**
     * This getter has no backing field, so every read builds a new PromoData. If it were turned
     * into an initialized val, it would still be null when `values` reads it above.
     */
    private val fullPromo
        get() = PromoData(
            title = "Messi scores yet again!",
            promoType = PromoType.Large(
                image = extraWideImage(),
                description = "Yay, another goal done by him, GOAT",
                topic = topic(),
                tag = liveTag()
            ),
            link = link(),
            timestamp = videoTimestamp,
            mediaType = videoMediaType(),
            titleSpacing = Spacing.Theme,
            metaSpacing = Spacing.Theme
        )

    /**
     * Besides dropping the description, this case also removes the tag, switches to audio and uses
     * an image without an aspect ratio. The caption therefore names only one of several
     * differences.
     */
    private val noDescription
        get() = PromoData(
            title = "Messi scores yet again!",
            promoType = PromoType.Large(
                image = imageWithoutAspectRatio(),
                description = null,
                topic = topic(),
                tag = null
            ),
            link = link(),
            timestamp = audioTimestamp,
            mediaType = audioMediaType(),
            titleSpacing = Spacing.Theme,
            metaSpacing = Spacing.Theme
        )

    /**
     * Shows the live badge with no media type, so it differs from fullPromo only in the media type
     * and in which timestamp getter it reads.
     */
    private val hasLiveTag
        get() = PromoData(
            title = "Messi scores yet again!",
            promoType = PromoType.Large(
                image = extraWideImage(),
                description = "Yay, another goal done by him, GOAT",
                topic = topic(),
                tag = liveTag()
            ),
            link = link(),
            timestamp = liveTimestamp,
            mediaType = null,
            titleSpacing = Spacing.Theme,
            metaSpacing = Spacing.Theme
        )
    /**
     * Both the timestamp and the media type are null here, leaving the tag, topic and description
     * as the only metadata.
     */
    private val noTimeStamp get() =  PromoData(
        title = "Messi scores yet again!",
        promoType = PromoType.Large(
            image = extraWideImage(),
            description = "Yay, another goal done by him, GOAT",
            topic = topic(),
            tag = liveTag()
        ),
        link = link(),
        timestamp = null,
        mediaType = null,
        titleSpacing = Spacing.Theme,
        metaSpacing = Spacing.Theme
        )

    /**
     * Also uses the square image, so this preview shows a 1:1 layout in addition to the missing
     * topic.
     */
    private val noTopic
        get() = PromoData(
            title = "Messi scores yet again!",
            promoType = PromoType.Large(
                image = squareImage(),
                description = "Yay, another goal done by him, GOAT",
                topic = null,
                tag = liveTag()
            ),
            link = link(),
            timestamp = liveTimestamp,
            mediaType = null,
            titleSpacing = Spacing.Theme,
            metaSpacing = Spacing.Theme
        )

    /**
     * All three timestamp getters make the identical call with Instant.DISTANT_PAST and a lambda
     * returning "Last Week". Their results therefore cannot differ between cases.
     */
    private val videoTimestamp get() = LastUpdated.shortFormatLastUpdated(Instant.DISTANT_PAST) { "Last Week" }

    private val audioTimestamp get() = LastUpdated.shortFormatLastUpdated(Instant.DISTANT_PAST) { "Last Week" }

    private val liveTimestamp get() = LastUpdated.shortFormatLastUpdated(Instant.DISTANT_PAST) { "Last Week" }

    /**
     * An aspect ratio of 1.78 is about 16:9 (16 / 9 ≈ 1.777). The requested width list holds just
     * 600.
     */
    private fun extraWideImage() = PromoImage(
        source = PromoImage.Source(
            url = "https://picsum.photos/3200/1800",
            aspectRatio = 1.78f,
            intendedWidths = listOf(600)
        )
    )

    /**
     * A null aspect ratio leaves the image's proportions to whatever VerticalPromo does without
     * one.
     */
    private fun imageWithoutAspectRatio() = PromoImage(
        source = PromoImage.Source(
            url = "https://picsum.photos/3200/1800",
            aspectRatio = null,
            intendedWidths = listOf(600)
        )
    )

    /**
     * An aspect ratio of 1f gives a square, even though the source is the same as the wide image.
     */
    private fun squareImage() = PromoImage(
        source =
        PromoImage.Source(
            url = "https://picsum.photos/3200/1800",
            aspectRatio = 1f,
            intendedWidths = listOf(600)
        )
    )

    /**
     * The audio and video media types share the same "0:30" string and differ only in AVType.
     */
    private fun audioMediaType() = MediaType(AVType.Audio, "0:30")
    private fun videoMediaType() = MediaType(AVType.Video, "0:30")

    /**
     * The only badge used in the samples. Passing null instead, as noDescription does, removes it.
     */
    private fun liveTag() = TitleBadge(
        badgeType = TitleBadgeType.Live,
        badgeLabel = "LIVE"
    )

    /**
     * Each call builds a new Topic with its own link object.
     */
    private fun topic() = Topic(name = "Football", link = topicLink())

    /**
     * A single-payload Link of type "url", separate from the promo's own link so the two click
     * targets can be told apart.
     */
    private fun topicLink() = Link(
        listOf(
            Payload(
                type = "url",
                value = "www.largePromoTopic.com"
            )
        )
    )

    /**
     * The promo's own click target, shared in shape by every sample but rebuilt on each call.
     */
    private fun link() =
        Link(
            listOf(
                Payload(
                    type = "url",
                    value = "www.largePromo.com"
                )
            )
        )
}
