/*
 * Sends a text model to the emphasised or the standard setter according to isEmphasised, with text
 * and spans unchanged. Dynamic ellipsizing is then applied after the text.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview.ui

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview.ArticleOverviewCardItem.TextCardViewModel

internal class OverviewTextPresenter(
    private val view: OverviewTextView
) {

    fun present(model: TextCardViewModel) {
        if (model.isEmphasised) {
            view.setEmphasizedText(model.text, model.spans)
        } else {
            view.setStandardText(model.text, model.spans)
        }
        view.setDynamicEllipsize()
    }
}
