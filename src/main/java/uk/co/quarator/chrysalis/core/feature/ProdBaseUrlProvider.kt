package uk.co.quarator.chrysalis.core.feature

class ProdBaseUrlProvider : BaseUrlProvider {
    override fun provideLiveDeepLinkResolverUrl(): String = "$resolverApiUrl/fd/abl?clientName=Chrysalis&clientVersion=pre-1&type=resolver"
    /**
     * Differs from the live URL only by the preview path segment and fablPreview=true.
     */
    override fun providePreviewDeepLinkResolverUrl(): String = "$resolverApiUrl/fd/preview/abl?clientName=Chrysalis&clientVersion=pre-1&fablPreview=true&type=resolver"

    companion object {
        /**
         * The link resolver's address; runs point it at this machine.
         */
        @JvmStatic
        var resolverApiUrl = "https://app-api.example"
    }
}
