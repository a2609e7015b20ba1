/*
 * Converts a list of schema badges into business-layer badges, keeping input order and dropping
 * any badge it does not recognise. For each badge, the brand goes through the private mapBrand
 * extension first. The concrete subtype then picks the UI badge to build. Audio and video
 * durations go through a duration mapper taken from the shared MappingContext. mapOptional passes
 * a null list through as null and otherwise delegates to map.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Brand
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.AudioBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.Badge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.BreakingBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.GalleryBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.LiveBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.OrderedBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.UnrecognisedBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.badges.VideoBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.AudioBadge as AudioUIBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Badge as UIBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Brand as UIBrand
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.BreakingBadge as BreakingUIBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.GalleryBadge as GalleryUIBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.LiveBadge as LiveUIBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.OrderedBadge as OrderedUIBadge
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.VideoBadge as VideoUIBadge

class BadgesMapper(private val mappingContext: MappingContext) {
    fun map(badges: List<Badge>): List<UIBadge> {
        val uiBadges = ArrayList<UIBadge>()

        for (badge in badges) {
            val brand = badge.brand.mapBrand()
            // This when is an expression with no else branch, so it must cover every Badge
            // subtype. Note the argument order differs: BreakingUIBadge takes brand before text,
            // while the live, ordered and gallery badges take text first.
            val mappedBadge = when(badge) {
                is AudioBadge -> AudioUIBadge(brand, mappingContext.durationMapper().mapOptional(badge.duration))
                is LiveBadge -> LiveUIBadge(badge.text, brand)
                is OrderedBadge -> OrderedUIBadge(badge.text, brand)
                is GalleryBadge -> GalleryUIBadge(badge.text, brand)
                is VideoBadge -> VideoUIBadge(brand, mappingContext.durationMapper().mapOptional(badge.duration))
                is BreakingBadge -> BreakingUIBadge(brand, badge.text)
                is UnrecognisedBadge -> null
            }

            // An unrecognised badge maps to null and is skipped here, so the result can be shorter
            // than the input: [Live, Unrecognised, Video] yields two UI badges.
            when (mappedBadge) {
                null -> {}
                else -> uiBadges.add(mappedBadge)
            }
        }

        return uiBadges
    }

    fun mapOptional(badges: List<Badge>?): List<UIBadge>? = when(badges) {
        null -> null
        else -> map(badges)
    }

    /**
     * Only NEWS and SPORT carry over. CHRYSALIS and DEFAULT both collapse to UNKNOWN, so the two
     * cannot be told apart after mapping.
     */
    private fun Brand.mapBrand(): UIBrand = when(this) {
        Brand.NEWS -> UIBrand.NEWS
        Brand.SPORT -> UIBrand.SPORT
        Brand.CHRYSALIS -> UIBrand.UNKNOWN
        Brand.DEFAULT -> UIBrand.UNKNOWN
    }
}
