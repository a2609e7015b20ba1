/*
 * Returns fixed production resolver URLs. Both share the same client name, version and type query
 * parameters, and the preview URL also adds a preview flag and a preview path.
 */
package uk.co.quarator.chrysalis.core.feature

class ProdBaseUrlProvider : BaseUrlProvider {
    override fun provideLiveDeepLinkResolverUrl(): String = "https://app-api.example/fd/abl?clientName=Chrysalis&clientVersion=pre-1&type=resolver"
    override fun providePreviewDeepLinkResolverUrl(): String = "https://app-api.example/fd/preview/abl?clientName=Chrysalis&clientVersion=pre-1&fablPreview=true&type=resolver"
}
