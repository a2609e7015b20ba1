/*
 * Derives presentation details from a content item's badge list: a live flag, a billboard title
 * badge, and an audio or video media type with its formatted duration. A null list yields false or
 * null, and durations go through the context's duration mapper.
 */
package uk.co.quarator.nswapps.presmapping.appcore

import uk.co.quarator.appcore.renderer.component.promo.datatypes.AVType
import uk.co.quarator.appcore.renderer.component.promo.datatypes.MediaType
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadge
import uk.co.quarator.appcore.renderer.shared.datatypes.TitleBadgeType
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.AudioBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Badge
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.BreakingBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.LiveBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.VideoBadge

class BadgesMapper(private val mappingContext: MappingContext) {

    /**
     * Only the first badge counts, so [Breaking, Live] gives false, as does a null or empty list.
     */
    fun isLive(badges: List<Badge>?): Boolean =
        badges?.firstOrNull() is LiveBadge


    /**
     * Other badge types become nulls, then a Live badge anywhere beats a Breaking one: [Breaking,
     * Live] yields Live; with neither, the result is null.
     */
    fun mapToBillboardTitleBadge(badges: List<Badge>?): TitleBadge? =
        badges?.map {
            when (it) {
                is LiveBadge -> TitleBadge(TitleBadgeType.Live, it.text)
                is BreakingBadge -> TitleBadge(TitleBadgeType.Breaking, it.text)
                else -> null
            }
        }?.let {
            it.firstOrNull { it?.type == TitleBadgeType.Live } ?: it.firstOrNull { it?.type == TitleBadgeType.Breaking }
        }

    fun mapToMediaType(badges: List<Badge>?): MediaType? {
        if (badges == null) return null

        // The first audio or video badge in list order decides the result; a missing duration
        // stays null.
        for (badge in badges) {
            val result = when (badge) {
                is AudioBadge -> {
                    val duration = mappingContext.durationMapper().mapToHHMMSSOptional(badge.duration)
                    MediaType(AVType.Audio, duration)
                }
                is VideoBadge -> {
                    val duration = mappingContext.durationMapper().mapToHHMMSSOptional(badge.duration)
                    MediaType(AVType.Video, duration)
                }
                else -> null
            }
            if (result != null) return result
        }
        return null
    }
}
