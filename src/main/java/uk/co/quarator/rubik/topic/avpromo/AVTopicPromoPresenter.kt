/*
 * Fills an AVTopicPromoView from an AVTopicPromoViewModel: title, an age-limited timestamp, the
 * section tag, the image or a placeholder, and the media type with its duration. The view stays
 * passive, and every decision about what to show is made here. Click listeners and unbind are
 * forwarded to the view unchanged.
 */
package uk.co.quarator.rubik.topic.avpromo

import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.rubik.rubiktime.DurationParser
import uk.co.quarator.rubik.rubiktime.LastUpdated
import uk.co.quarator.rubik.topic.util.accessibility.AccessibilityHelper

internal class AVTopicPromoPresenter(private val view: AVTopicPromoView) {
    fun promoClickEvents(listener: () -> Unit) {
        view.promoClickEvents(listener)
    }

    fun render(
        model: AVTopicPromoViewModel,
        imageLoader: ImageLoader,
        currentTime: CurrentTime,
        accessibilityHelper: AccessibilityHelper,
        durationParser: DurationParser,
    ) {
        view.setTitleText(model.text)
        // 1209600000 ms = 14 days
        val timestamp = LastUpdated.toTimestamp(model.timestamp, currentTime, 1209600000)
        // A null timestamp hides both the timestamp and the shared divider.
        if (timestamp != null) {
            view.setTimestampText(timestamp)
            view.setTimestampContentDescription(accessibilityHelper.getTimestampDescription(timestamp))
            view.showTimestamp()
        } else {
            view.hideTimestamp()
        }

        // This must run after the timestamp block, because both blocks toggle the shared divider
        // and the last call wins. The divider depends on whether timestamp text was produced.
        if (model.topic != null) {
            view.setSectionText(model.topic.text)
            view.setSectionContentDescription(model.topic.text)
            // For example, with a timestamp and a topic the divider shows between them; with a
            // topic but no timestamp it stays hidden.
            view.showSection(timestamp != null)
        } else {
            view.hideSection()
        }
        // Clipping is set on every render, with or without an image.
        view.clipImage()
        // A missing image shows the placeholder resource instead.
        if (model.image != null) {
            view.setImage(model.image, imageLoader)
        } else {
            view.setPlaceholderImage()
        }

        // With no media, the type views keep whatever they showed before, while the duration stays
        // as the component's render reset it.
        if (model.media != null) {
            view.setPromoType(model.media.type)
            val duration = model.media.duration
            if (duration != null) {
                // The same duration text is used both for display and as input to the spoken
                // description.
                val durationText = durationParser.getDurationText(duration)
                view.setDuration(durationText)
                view.setDurationContentDescription(accessibilityHelper.getDurationDescription(durationText))
            }
        }
    }

    fun sectionClickEvents(listener: () -> Unit) {
        view.sectionClickEvents(listener)
    }

    fun unbind() {
        // Unbind only clears the image; the listeners stay attached until the next bind replaces
        // them.
        view.clearImage()
    }
}
