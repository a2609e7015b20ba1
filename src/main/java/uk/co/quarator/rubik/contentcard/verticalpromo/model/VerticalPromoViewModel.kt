/*
 * Turns a PromoCard into the model a vertical promo cell renders. toVerticalPromoViewModel takes
 * the title from the card's text and the link from its topic, and every other field from the
 * contentcard functions called on the card. It picks this package's own Type from the badges.
 */
package uk.co.quarator.rubik.contentcard.verticalpromo.model

import uk.co.quarator.rubik.content.promo.PromoCard
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.contentcard.ContentCardBadge
import uk.co.quarator.rubik.contentcard.Image
import uk.co.quarator.rubik.contentcard.cardIntent
import uk.co.quarator.rubik.contentcard.createBadge
import uk.co.quarator.rubik.contentcard.createImage
import uk.co.quarator.rubik.contentcard.createOrderedBadge
import uk.co.quarator.rubik.contentcard.isAudioLayout
import uk.co.quarator.rubik.contentcard.isVideoLayout
import uk.co.quarator.rubik.contentcard.lastUpdated
import uk.co.quarator.rubik.contentcard.linkIntent
import uk.co.quarator.rubik.contentcard.sizingMethod
import uk.co.quarator.rubik.contentcard.uniqueId
import uk.co.quarator.rubik.plugin.cell.PluginItemEvent.ItemClickEvent
import uk.co.quarator.rubik.plugin.util.Diffable
import uk.co.quarator.rubik.rubiktime.LastUpdated

/**
 * A data class, so equality covers all eleven properties; cardIntent and linkIntent hold the same
 * kind of event that LargePromoViewModel calls cardEvent and linkEvent.
 */
data class VerticalPromoViewModel(
    val id: String,
    val type: Type,
    val title: String,
    val badge: ContentCardBadge,
    val image: Image?,
    val lastUpdated: LastUpdated,
    val link: String?,
    val cardIntent: ItemClickEvent?,
    val linkIntent: ItemClickEvent?,
    val orderedBadge: ContentCardBadge,
    val sizingMethod: ImageSizingMethod
) : Diffable

/**
 * Audio is tested before video; a card with neither badge is bold. The link is the topic's text,
 * null for a card without a topic.
 */
fun PromoCard.toVerticalPromoViewModel() = VerticalPromoViewModel(
    id = uniqueId(),
    type = when {
        isAudioLayout(badges) -> Type.AUDIO
        // Reached only after the audio check fails: badges that pass only the video check give
        // VIDEO, and badges that pass neither fall through to BOLD.
        isVideoLayout(badges) -> Type.VIDEO
        else -> Type.BOLD
    },
    title = text,
    badge = createBadge(),
    image = createImage(),
    lastUpdated = lastUpdated(),
    link = topic?.text,
    cardIntent = cardIntent(),
    linkIntent = linkIntent(),
    orderedBadge = createOrderedBadge(),
    sizingMethod = sizingMethod()
)
