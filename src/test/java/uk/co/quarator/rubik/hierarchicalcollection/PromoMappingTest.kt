/*
 * Checks two mappers from content to view models. A hierarchical collection grid promo turns its
 * link and topic into click events, and a topic button's follow event carries the button itself.
 * The promo helper leaves every field null except the topic and the search metadata, so only those
 * two make the cases differ.
 */
package uk.co.quarator.rubik.hierarchicalcollection

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import uk.co.quarator.rubik.content.Topic
import uk.co.quarator.rubik.content.TopicButton
import uk.co.quarator.rubik.content.TopicButtonState
import uk.co.quarator.rubik.content.hierarchicalcollection.HierarchicalCollectionGridPromo
import uk.co.quarator.rubik.content.link.Destination
import uk.co.quarator.rubik.content.link.Link
import uk.co.quarator.rubik.content.presentation.WebPresentation
import uk.co.quarator.rubik.hierarchicalcollection.gridpromo.toHierarchicalCollectionGridPromoViewModel
import uk.co.quarator.rubik.topicbutton.toViewModel
import uk.co.quarator.rubik.uiaction.Action

class PromoMappingTest {

    /**
     * Each call builds a new link, so the assertions rely on links comparing equal by value.
     */
    private fun link(uri: String) = Link(Destination(uri, WebPresentation(false)), emptyList())

    private fun promo(topic: Topic?, metadata: Map<String, String>?) = HierarchicalCollectionGridPromo(
        image = null, titleTextDirectionLanguage = "en", title = "Title", link = link("promo"),
        publishTime = null, publishTimeLabel = null, description = null, mediaType = null,
        chapters = null, gridSpanWithPosition = null, searchApiMetadata = metadata, topic = topic
    )

    @Test
    fun aPromoOpensItsLinkAndItsTopicOnlyWhenTheTopicHasALink() {
        // The card event carries the promo link, and here there is a topic event too because the
        // topic has a link.
        val withTopic = promo(Topic("Topic", link("topic")), mapOf("resourceId" to "r")).toHierarchicalCollectionGridPromoViewModel()
        assertEquals(Action.CARD, withTopic.promoLinkEvent.action)
        assertEquals(link("promo"), withTopic.promoLinkEvent.payload)
        assertEquals(Action.CARD_TOPIC, withTopic.topicLinkEvent?.action)
        assertEquals(link("topic"), withTopic.topicLinkEvent?.payload)
        assertEquals(mapOf("resourceId" to "r"), withTopic.searchApiMetadata)

        // A topic made without a link gives no topic event, and null search metadata becomes an
        // empty map rather than null.
        val noTopicLink = promo(Topic("Topic"), null).toHierarchicalCollectionGridPromoViewModel()
        assertNull(noTopicLink.topicLinkEvent)
        assertEquals(emptyMap<String, String>(), noTopicLink.searchApiMetadata)
    }

    @Test
    fun aTopicButtonsFollowEventCarriesTheButtonItself() {
        val button = TopicButton("topic-id", "Topic", TopicButtonState.Unfollowed, null)
        // assertSame checks identity, so the view model must hold this very button object.
        assertSame(button, button.toViewModel().followEventPayload)
    }
}
