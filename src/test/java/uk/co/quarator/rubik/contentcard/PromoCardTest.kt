/*
 * Checks how a small vertical promo card becomes its view model, and how the presenter drives a
 * content card view from that model. A shared helper builds cards that differ only in update time,
 * topic and badges. Each test maps one card with toVerticalPromoViewModel. The presenter test then
 * renders the model into a view that records each call as a string, so the order of show, hide and
 * set calls can be compared as one list.
 */
package uk.co.quarator.rubik.contentcard

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.badge.LiveBadge
import uk.co.quarator.rubik.content.badge.OrderedBadge
import uk.co.quarator.rubik.content.badge.VideoBadge
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.WebPresentation
import uk.co.quarator.rubik.content.promo.SmallVerticalPromoCard
import uk.co.quarator.rubik.content.sizing.ImageSizingMethod
import uk.co.quarator.rubik.contentcard.verticalpromo.VerticalPromoPresenter
import uk.co.quarator.rubik.contentcard.verticalpromo.model.Type
import uk.co.quarator.rubik.contentcard.verticalpromo.model.toVerticalPromoViewModel
import uk.co.quarator.rubik.imageloader.ImageLoader
import uk.co.quarator.rubik.rubiktime.CurrentTime
import uk.co.quarator.rubik.rubiktime.LastUpdated
import uk.co.quarator.rubik.uiaction.Action

@RunWith(RobolectricTestRunner::class)
class PromoCardTest {

    /**
     * One link serves as both the card's link and the topic's link, so the intents and the id in
     * the first test all lead back to the "/news/1" destination.
     */
    private val link = Link(Destination("/news/1", WebPresentation(isExternal = false)), emptyList())

    /**
     * Every card shares language, title and link, so the tests vary only the three fields that
     * decide type, badges, timestamp and topic link.
     */
    private fun card(updated: Long? = null, topic: Topic? = null, badges: List<uk.co.quarator.rubik.content.badge.Badge> = emptyList()) =
        SmallVerticalPromoCard(languageCode = "en", updated = updated, text = "Title", link = link, topic = topic, badges = badges)

    @Test
    fun mapsBadgesTypeLinkAndTimestamp() {
        // The badges come in the order ordered, video, live. The ordered badge goes to
        // orderedBadge, and the video badge, the first of the rest, sets both the type and the
        // shown badge. Its 75_000 ms is 75 seconds, which is 1 minute 15, hence "01:15".
        val model = card(
            updated = 1_000L,
            topic = Topic("Politics", link),
            badges = listOf(OrderedBadge("b", "1"), VideoBadge("b", 75_000), LiveBadge("b", "LIVE"))
        ).toVerticalPromoViewModel()

        // The video badge makes the type VIDEO even though a live badge comes after it.
        assertEquals(Type.VIDEO, model.type)
        // the first badge that is not ordered is shown, with its duration (milliseconds) formatted
        assertEquals(ContentCardBadge(View.VISIBLE, "01:15"), model.badge)
        assertEquals(ContentCardBadge(View.VISIBLE, "1"), model.orderedBadge)
        // The update time and language pass into a short timestamp unchanged; they are turned into
        // text later, against a clock.
        assertEquals(LastUpdated.ShortTimestamp(1_000L, "en"), model.lastUpdated)
        // The link text is the topic's name, not its URI.
        assertEquals("Politics", model.link)
        // A tap on the topic and a tap on the card carry different actions.
        assertEquals(Action.CARD_TOPIC, model.linkIntent?.action)
        assertEquals(Action.CARD, model.cardIntent?.action)
        // The model id is the destination URI of the card's link.
        assertEquals("/news/1", model.id)
    }

    @Test
    fun cardWithoutBadgesTopicOrDateIsBoldWithHiddenBadges() {
        // With only a title and a link, the type falls back to BOLD, and each optional part
        // checked below is absent or GONE.
        val model = card().toVerticalPromoViewModel()

        assertEquals(Type.BOLD, model.type)
        assertEquals(View.GONE, model.badge.visibility)
        assertEquals(View.GONE, model.orderedBadge.visibility)
        assertEquals(LastUpdated.NoTimestamp, model.lastUpdated)
        assertNull(model.link)
        assertNull(model.linkIntent)
        assertNull(model.image)
    }

    @Test
    fun presenterHidesWhatTheModelLacks() {
        val view = RecordingCardView()
        // The clock is fixed at zero, so the rendered calls cannot depend on the real time.
        VerticalPromoPresenter(CurrentTime { 0L }, AccessibilityHelper(RuntimeEnvironment.getApplication()), null, view)
            .render(card().toVerticalPromoViewModel())

        // The expected order is the order of the presenter's calls. It hides the badge icon and
        // info text, then sets the title, then sets an empty link text because the model has no
        // link. It then hides the badge, badge text and ordered badge, clears the image and hides
        // the divider. Badge style calls are filtered out first, so neither their value nor their
        // position affects this test.
        assertEquals(
            listOf("hideBadgeIcon", "hideInfoText", "title=Title", "link=", "hideBadge", "hideBadgeText", "hideOrderedBadge", "clearImage", "hideDivider"),
            view.calls.filterNot { it.startsWith("badgeStyle") }
        )
    }

    /**
     * Records each call by name, with text arguments appended after "=", so a whole render can be
     * checked as one list.
     */
    private class RecordingCardView : ContentCardView {
        /**
         * Grows in call order and is never cleared, so each test builds its own view.
         */
        val calls = mutableListOf<String>()
        override fun setTitleText(text: String) { calls += "title=$text" }
        override fun setLinkText(text: String) { calls += "link=$text" }
        override fun setInfoText(text: String) { calls += "info=$text" }
        override fun setInfoTextDescription(description: String) { calls += "infoDescription" }
        override fun showInfoText() { calls += "showInfoText" }
        override fun hideInfoText() { calls += "hideInfoText" }
        override fun showDivider() { calls += "showDivider" }
        override fun hideDivider() { calls += "hideDivider" }
        override fun showBadge() { calls += "showBadge" }
        override fun hideBadge() { calls += "hideBadge" }
        override fun showBadgeText() { calls += "showBadgeText" }
        override fun hideBadgeText() { calls += "hideBadgeText" }
        /**
         * A null badge text is recorded as "badge=null" by string templating.
         */
        override fun setBadgeText(text: String?) { calls += "badge=$text" }
        override fun setBadgeTextStyle(style: Int) { calls += "badgeStyle=$style" }
        override fun showBadgeIcon() { calls += "showBadgeIcon" }
        override fun hideBadgeIcon() { calls += "hideBadgeIcon" }
        override fun setSmallAudioBadge() { calls += "smallAudio" }
        override fun setSmallVideoBadge() { calls += "smallVideo" }
        override fun setLargeAudioBadge() { calls += "largeAudio" }
        override fun setLargeVideoBadge() { calls += "largeVideo" }
        override fun setGalleryBadge() { calls += "gallery" }
        override fun setLargeLivePromoBadgeTextSize() { calls += "largeLiveSize" }
        override fun setLargeMediaPromoBadgeTextSize() { calls += "largeMediaSize" }
        override fun showOrderedBadge() { calls += "showOrderedBadge" }
        override fun hideOrderedBadge() { calls += "hideOrderedBadge" }
        override fun setOrderedBadgeText(text: String) { calls += "ordered=$text" }
        /**
         * Only the fact that a load happened is recorded, not the image, sizing method or loader.
         */
        override fun loadImage(image: Image, sizingMethod: ImageSizingMethod, imageLoader: ImageLoader?) { calls += "loadImage" }
        override fun clearImage() { calls += "clearImage" }
    }
}
