/*
 * Renders a promo view model onto its view: title, an optional timestamp with its spoken
 * description, an optional intro, an optional section label, and either a loaded or a placeholder
 * image. Click-listener registration and image clearing pass straight through to the view.
 */
package uk.co.quarator.rubik.topic.standardpromo

import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.rubik.topic.util.accessibility.AccessibilityHelper

class StandardTopicPromoPresenter(private val view: StandardTopicPromoView) {

    fun promoClickEvents(listener: () -> Unit) = view.promoClickEvents(listener)

    fun render(
        model: StandardTopicPromoViewModel,
        imageLoader: ImageLoader,
        currentTime: CurrentTime,
        accessibilityHelper: AccessibilityHelper
    ) {
        view.setTitleText(model.text)

        // The raw value is converted using the current time and a two-week span, and a null result
        // hides the timestamp.
        val timestamp = model.timestamp.toTimestamp(currentTime, TWO_WEEKS_IN_MILLIS)

        when (timestamp) {
            null -> view.hideTimestamp()
            else -> with(view) {
                setTimestampText(timestamp)
                // The description is built from the converted string, so it matches the text that
                // is displayed.
                setTimestampContentDescription(accessibilityHelper.getTimestampDescription(timestamp))
                showTimestamp()
            }
        }

        model.subText?.let {
            view.setIntroText(it)
            view.showIntro()
        } ?: view.hideIntro()

        model.topic?.let {
            view.setSectionText(it.text)
            view.setSectionContentDescription(it.text)
            // This checks the converted timestamp, not the raw model one. A timestamp that
            // converted to null passes false.
            view.showSection(timestamp != null)
        } ?: view.hideSection()

        view.clipImage()

        // Each render sets either the model's image or the placeholder.
        model.image?.let { view.setImage(it, imageLoader) } ?: view.setPlaceholderImage()
    }

    fun sectionClickEvents(listener: () -> Unit) = view.sectionClickEvents(listener)

    fun unbind() = view.clearImage()

    companion object {
        // 1000 × 60 × 60 × 24 × 14 = 1,209,600,000 ms, and starting with 1000L keeps the whole
        // product in Long arithmetic.
        private const val TWO_WEEKS_IN_MILLIS: Long = 1000L * 60 * 60 * 24 * 14
    }
}
