package uk.co.quarator.chrysalis.abl.rubikdomain

/**
 * An ABL response mapped to rubik entities: either a page of content or a resolved link.
 */
sealed class RubikBaseResponse
