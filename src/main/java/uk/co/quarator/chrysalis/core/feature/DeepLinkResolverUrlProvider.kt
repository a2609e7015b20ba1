package uk.co.quarator.chrysalis.core.feature

/**
 * The resolver url that links are resolved against: the preview resolver while the preview
 * (test) discovery endpoint is chosen, otherwise the live one.
 */
class DeepLinkResolverUrlProvider(private val baseUrlProvider: BaseUrlProvider) {
    fun getResolverUrl(isPreview: Boolean): String =
        if (isPreview) baseUrlProvider.providePreviewDeepLinkResolverUrl()
        else baseUrlProvider.provideLiveDeepLinkResolverUrl()
}
