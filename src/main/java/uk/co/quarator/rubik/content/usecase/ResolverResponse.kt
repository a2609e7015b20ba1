package uk.co.quarator.rubik.content.usecase

import uk.co.quarator.rubik.content.link.Link

/**
 * The request's id only points at the content; resolvedLink is where it lives.
 */
data class ResolverResponse(val resolvedLink: Link) : BaseResponse()
