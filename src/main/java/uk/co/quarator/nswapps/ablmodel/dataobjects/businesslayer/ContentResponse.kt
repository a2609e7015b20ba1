package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.contentitems.ContentItem
import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Tracker

/**
 * A page of mapped content items; items that could not be mapped are left out.
 */
data class ContentResponse(
    val contentItems: List<ContentItem>,
    val metadata: ResponseMetadata,
    val trackers: List<Tracker>,
) : StandardResponseModel
