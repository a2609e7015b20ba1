package uk.co.quarator.rubik.socialembed

/**
 * What SocialEmbedPresenter drives: the loader, the error view, the cached preview and the embed
 * itself.
 */
internal interface SocialEmbedView {
    fun setupErrorView(errorText: String, url: String)
    fun setPreviewImageLink(url: String)
    fun showLoader()
    fun showPreview(url: String)
    fun loadSocialEmbed(url: String, embedHtml: String)
    fun showError()
    fun cancelLoad()
}
