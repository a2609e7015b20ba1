package uk.co.quarator.nswapps.ablmodel.dataobjects.businesslayer

/**
 * A response mapped from the schema: a page of content or a resolved link.
 */
sealed interface StandardResponseModel
