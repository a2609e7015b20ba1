package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer

import uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer.support.Link

/**
 * The link a resolver request resolved to.
 */
data class ResolverResponse(
    val resolvedLink: Link,
) : StandardResponseModel
