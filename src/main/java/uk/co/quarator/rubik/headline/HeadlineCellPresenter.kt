/*
 * Turns a HeadlineCellViewModel into calls on a HeadlineCellView. It first sets all texts, then
 * sets each view's visibility, and finally loads the author image.
 */
package uk.co.quarator.rubik.headline

import uk.co.quarator.rubik.plugin.util.visibleWhen
import uk.co.quarator.rubik.rubiktime.CurrentTime

class HeadlineCellPresenter(
    private val view: HeadlineCellView,
    private val currentTime: CurrentTime
) {

    /**
     * The timestamp is computed once from the current time, and that value sets both the text and
     * its visibility.
     */
    fun render(model: HeadlineCellViewModel) {
        val timestamp = model.lastUpdated.toTimestamp(currentTime)

        view.setTitle(model.title)
        view.setAuthorName(model.authorName)
        view.setByline(model.authorTitle)
        view.setLink(model.link)
        view.setTimestamp(timestamp)


        // A field is shown only when non-null and non-empty, so an authorName of "" hides the
        // author view.
        view.setLinkVisibility(model.link.isNullOrEmpty().not().visibleWhen())
        view.setAuthorVisibility(model.authorName.isNullOrEmpty().not().visibleWhen())
        view.setTitleVisibility(model.title.isNullOrEmpty().not().visibleWhen())
        view.setTimestampVisibility(timestamp.isNullOrEmpty().not().visibleWhen())
        view.setBylineVisibility(model.authorTitle.isNullOrEmpty().not().visibleWhen())
        view.setImageVisibility(model.authorImage.isNullOrEmpty().not().visibleWhen())

        // This runs after setImageVisibility, so a hidden image has already been cleared before
        // any load.
        model.authorImage?.let { view.loadImage(it) }
    }
}
