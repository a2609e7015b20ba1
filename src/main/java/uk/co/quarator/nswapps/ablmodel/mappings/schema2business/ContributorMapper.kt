/*
 * Converts a schema contributor into its business-layer form. Name, role and location are copied,
 * while the image and text fields go through mappers from the shared context.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Contributor
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Contributor as UIContributor
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.Expertise as UIExpertise

class ContributorMapper(private val mappingContext: MappingContext) {
    /**
     * A null image, social handle or expertise list stays null. Each expertise entry is reduced to
     * its mapped text, keeping list order.
     */
    fun map(contributor: Contributor): UIContributor = UIContributor(
        contributor.name,
        contributor.role,
        mappingContext.imageMapper().mapOptional(contributor.image),
        contributor.socialHandle?.let { mappingContext.textMapper().map(it) },
        contributor.location,
        contributor.fieldsOfExpertise?.map { UIExpertise(mappingContext.textMapper().map(it.text)) },
    )
}
