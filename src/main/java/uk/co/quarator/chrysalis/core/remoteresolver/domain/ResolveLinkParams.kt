package uk.co.quarator.chrysalis.core.remoteresolver.domain

/**
 * The link to resolve and where it came from; the resolver is sent both.
 */
data class ResolveLinkParams(val resolveUri: String, val source: LinkSource)
