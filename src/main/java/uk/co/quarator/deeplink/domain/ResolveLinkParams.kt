/*
 * Pairs the URI to resolve with the source it came from.
 */
package uk.co.quarator.deeplink.domain

data class ResolveLinkParams(val resolveUri: String, val source: LinkSource)
