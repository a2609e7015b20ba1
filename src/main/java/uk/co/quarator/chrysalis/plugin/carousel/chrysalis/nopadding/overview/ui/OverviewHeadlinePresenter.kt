/*
 * Maps a headline model onto OverviewHeadlineView. The text is always set, then the link and then
 * the read time are each shown with their value, or hidden when null.
 */
package uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview.ui

import uk.co.quarator.chrysalis.plugin.carousel.chrysalis.nopadding.overview.ArticleOverviewCardItem.HeadlineCardViewModel

internal class OverviewHeadlinePresenter(
    private val view: OverviewHeadlineView
) {

    fun present(model: HeadlineCardViewModel) {
        view.setText(model.text)
        model.info.showLink()
        model.readTime.showReadTime()
    }

    /**
     * Visibility changes before the text is set; a null string hides the link and leaves the
     * chip's old text in place.
     */
    private fun String?.showLink() {
        if (this != null) {
            view.setLinkVisible()
            view.setLinkText(this)
        } else {
            view.setLinkGone()
        }
    }

    private fun String?.showReadTime() {
        if (this != null) {
            view.setReadTimeVisible()
            view.setReadTime(this)
        } else {
            view.setReadTimeGone()
        }
    }
}
