package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer

import kotlinx.datetime.Instant

/**
 * Facts about a whole response.
 */
data class ResponseMetadata(
    val name: String,
    val allowAdvertising: Boolean,
    val isStaleResponse: Boolean,
    val lastUpdated: Instant,
    val shareURL: String? = null,
)
