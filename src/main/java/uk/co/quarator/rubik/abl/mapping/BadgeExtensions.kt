/*
 * Converts badge models into content badge entities. Badge.toEntity dispatches on the runtime
 * subtype to a matching overload, and each overload turns the brand into its raw value and copies
 * the duration or text. Subtypes without a branch become UnsupportedBadge.
 */
package uk.co.quarator.rubik.abl.mapping

import uk.co.quarator.rubik.abl.model.AudioBadge
import uk.co.quarator.rubik.abl.model.Badge
import uk.co.quarator.rubik.abl.model.Brand
import uk.co.quarator.rubik.abl.model.GalleryBadge
import uk.co.quarator.rubik.abl.model.LiveBadge
import uk.co.quarator.rubik.abl.model.OrderedBadge
import uk.co.quarator.rubik.abl.model.VideoBadge
import uk.co.quarator.rubik.content.badge.UnsupportedBadge
import uk.co.quarator.rubik.content.badge.AudioBadge as ContentAudioBadge
import uk.co.quarator.rubik.content.badge.Badge as ContentBadge
import uk.co.quarator.rubik.content.badge.GalleryBadge as ContentGalleryBadge
import uk.co.quarator.rubik.content.badge.LiveBadge as ContentLiveBadge
import uk.co.quarator.rubik.content.badge.OrderedBadge as ContentOrderedBadge
import uk.co.quarator.rubik.content.badge.VideoBadge as ContentVideoBadge

/**
 * A brand maps to its wrapped value, and every badge overload below uses this.
 */
fun Brand.toEntity() = value

fun Badge.toEntity(): ContentBadge {
    // Smart casts make each branch call the subtype's own overload rather than this function, so
    // it does not recurse.
    return when (this) {
        is VideoBadge -> toEntity()
        is AudioBadge -> toEntity()
        is LiveBadge -> toEntity()
        is OrderedBadge -> toEntity()
        is GalleryBadge -> toEntity()
        else -> UnsupportedBadge
    }
}

/**
 * Video and audio badges carry a duration, while live, ordered and gallery badges carry text
 * instead.
 */
fun VideoBadge.toEntity(): ContentVideoBadge {
    return ContentVideoBadge(brand.toEntity(), duration)
}

fun AudioBadge.toEntity(): ContentAudioBadge {
    return ContentAudioBadge(brand.toEntity(), duration)
}

fun LiveBadge.toEntity(): ContentLiveBadge {
    return ContentLiveBadge(brand.toEntity(), text)
}

fun OrderedBadge.toEntity(): ContentOrderedBadge {
    return ContentOrderedBadge(brand.toEntity(), text)
}

fun GalleryBadge.toEntity(): ContentGalleryBadge {
    return ContentGalleryBadge(brand.toEntity(), text)
}
