/*
 * Sets the order of view calls for one render. The error view and preview link are set up and the
 * loader shown first; then either the cached preview and HTML load follow, or, when there is no
 * HTML, the error state.
 */
package uk.co.quarator.rubik.socialembed

internal class SocialEmbedPresenter(private val view: SocialEmbedView) {
    fun render(model: SocialEmbedViewModel) {
        with(model) {
            view.setupErrorView(errorText, url)
            view.setPreviewImageLink(url)
            view.showLoader()
            if (embedHtml != null) {
                view.showPreview(url)
                view.loadSocialEmbed(url, embedHtml)
            } else {
                view.showError()
            }
        }
    }

    fun cancel() = view.cancelLoad()
}
