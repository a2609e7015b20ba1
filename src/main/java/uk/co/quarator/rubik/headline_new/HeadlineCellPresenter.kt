/*
 * Turns a HeadlineCellViewModel into calls on a HeadlineCellView. The title is set directly, and
 * the two timestamps are computed by TimestampUtils against currentTime. Each timestamp and the
 * topic is then either shown or hidden, so no part keeps stale content from an earlier render.
 */
package uk.co.quarator.rubik.headline_new

import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.rubiktime.CurrentTime

internal class HeadlineCellPresenter(private val view: HeadlineCellView,
                                     private val currentTime: CurrentTime,
                                     private val timestampUtils: TimestampUtils) {

    fun render(model: HeadlineCellViewModel) {
        view.setTitle(model.text)

        // Both published values may be null; a timestamp that comes back empty is hidden through
        // the whenEmpty branch of fold.
        val timestamps = timestampUtils.computeTimestamps(model.firstPublished, model.lastPublished, currentTime)
        timestamps.firstPublished.fold(
            whenPresent = { view.setFirstPublishedTimestamp(it) },
            whenEmpty = { view.hideFirstPublishedTimestamp() }
        )

        timestamps.lastPublished.fold(
            whenPresent = { view.setLastPublishedTimestamp(it) },
            whenEmpty = { view.hideLastPublishedTimestamp() }
        )

        // The topic text is shown only when the topic and its link are both non-null; a null topic
        // reaches hideTopic through the elvis, and a linkless topic through the null branch.
        model.topic?.let {
            when(it.link) {
                is Link -> view.setTopic(it.text)
                null -> view.hideTopic()
            }
        } ?: view.hideTopic()
    }
}
