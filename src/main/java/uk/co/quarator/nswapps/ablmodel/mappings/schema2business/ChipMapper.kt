/*
 * Copies a chip's title and maps its required link through LinkMapper, which throws
 * MappingException when the link has no destination.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Chip
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Chip as UIChip

class ChipMapper(private val mappingContext: MappingContext) {
    fun map(chip: Chip): UIChip = UIChip(chip.title, mappingContext.linkMapper().map(chip.link))
}
