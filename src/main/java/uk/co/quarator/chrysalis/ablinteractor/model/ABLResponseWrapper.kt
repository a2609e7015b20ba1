/*
 * Sealed result type with two cases: either mapped content items with trackers, metadata and
 * optional extras, or a raw resolver response.
 */
package uk.co.quarator.chrysalis.ablinteractor.model

import uk.co.quarator.appcore.renderer.shared.datatypes.Content
import uk.co.quarator.chrysalis.abl.rubikdomain.ResolverResponseRubik
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResponseExtra
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResponseMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.Tracker

/**
 * Because the class is sealed, a when over it can be exhaustive on these two cases.
 */
sealed class ABLResponseWrapper {

    data class ItemsWrapper(
        val appCoreItems: List<Content>,
        val trackers: List<Tracker>,
        val metadata: ResponseMetadata,
        val extras: List<ResponseExtra>?
    ) : ABLResponseWrapper()

    data class ResolverWrapper(
        val rubikResolverResponse: ResolverResponseRubik
    ) : ABLResponseWrapper()
}
