package uk.co.quarator.chrysalis.abl.rubikdomain

import uk.co.quarator.rubik.content.link.Link

/**
 * A response that only points elsewhere: the caller follows resolvedLink.
 */
data class ResolverResponseRubik(
    val resolvedLink: Link
) : RubikBaseResponse()
