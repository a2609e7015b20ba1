/*
 * The contract for supplying the live and preview deep-link resolver URLs as strings.
 */
package uk.co.quarator.chrysalis.core.feature

interface BaseUrlProvider {
    fun provideLiveDeepLinkResolverUrl(): String
    fun providePreviewDeepLinkResolverUrl(): String
}
