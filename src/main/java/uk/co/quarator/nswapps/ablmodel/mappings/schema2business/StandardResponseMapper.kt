/*
 * Maps a whole schema response into a business response model, choosing the resolver or content
 * path by the response's type. For content, the extras are mapped into swipeable groups first, and
 * those groups go into the context used for every item and tracker.
 */
package uk.co.quarator.nswapps.ablmodel.mappings.schema2business

import kotlinx.datetime.Instant
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.ContentResponse as BusinessContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.ResolverResponse as BusinessResolverResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.ResponseMetadata as BusinessResponseMetadata
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.StandardResponseModel
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.BaseResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ContentResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResolverResponse
import uk.co.quarator.nswapps.ablmodel.dataobjects.schema.ResponseMetadata

internal object StandardResponseMapper {
    private fun mapContent(
        input: ContentResponse,
        failOnUnrecognisedItems: Boolean
    ): BusinessContentResponse {
        // A throwaway context with no swipeable groups, used only to map the extras, because the
        // context that holds the groups cannot be built until they are mapped.
        val context = MappingContext(true, null)
        val internalContext = MappingContext(
            failOnUnrecognisedItems,
            context.swipeableMapper().map(input.extras)
        )

        // With the flag on, any unrecognised item fails the whole response before any item is
        // mapped; with it off, mapping goes ahead.
        if (input.hasAnyUnrecognisedItems && failOnUnrecognisedItems) {
            throw MappingException
        }
        // Items that map to null are dropped, so the content list can be shorter than the schema
        // list.
        return BusinessContentResponse(
            contentItems = input.items.map { ContentItemMapper(internalContext).map(it) }.filterNotNull(),
            metadata = mapMetadata(input.metadata),
            trackers = internalContext.trackerMapper().map(input.trackers)
        )
    }

    /**
     * lastUpdated is read as epoch milliseconds, so 1500 becomes the instant 1.5 seconds after the
     * epoch.
     */
    private fun mapMetadata(input: ResponseMetadata) = BusinessResponseMetadata(
        name = input.name,
        allowAdvertising = input.allowAdvertising,
        isStaleResponse = input.isStaleResponse,
        lastUpdated = Instant.fromEpochMilliseconds(input.lastUpdated),
        shareURL = input.shareUrl
    )

    private fun mapResolver(input: ResolverResponse): BusinessResolverResponse {
        // failOnUnrecognisedItems is ignored for resolver responses
        val context = MappingContext(true, null)
        return BusinessResolverResponse(resolvedLink = context.linkMapper().map(input.resolvedLink))

    }

    /**
     * The flag defaults to false, so callers that omit it get lenient content mapping.
     */
    fun map(baseResponse: BaseResponse, failOnUnrecognisedItems: Boolean = false): StandardResponseModel = when (baseResponse) {
        is ResolverResponse -> mapResolver(baseResponse)
        is ContentResponse -> mapContent(baseResponse, failOnUnrecognisedItems)
    }
}
