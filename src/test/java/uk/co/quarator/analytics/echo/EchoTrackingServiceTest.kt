/*
 * Checks how the tracking service turns analytics events into calls on its tracking interface. A
 * dynamic proxy stands in for that interface. It records every call except setProducer as the
 * method name followed by its arguments. Each test then compares the recorded list against the
 * exact calls expected, in order.
 */
package uk.co.quarator.analytics.echo

import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.quarator.analytics.core.Event
import uk.co.quarator.analytics.core.ScreenType
import uk.co.quarator.echo.interfaces.Echo

class EchoTrackingServiceTest {

    private val calls = mutableListOf<List<Any?>>()
    /**
     * The handler answers every call with null. args is null for a method with no parameters,
     * hence the empty-list fallback.
     */
    private val echo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Echo::class.java)) { _, method, args ->
        if (method.name != "setProducer") calls.add(listOf(method.name) + (args?.toList() ?: emptyList()))
        null
    } as Echo
    private val service = EchoTrackingService(echo, null)

    @Test
    fun contentBecomesAPageViewAndItsAtiV2EventAUserAction() {
        // The "ati_v2" payload becomes a view event named by its "name" entry, and its "other"
        // entry is dropped. The "ati_v2_event" payload becomes a user action, with category and
        // action taken from its map and only the remaining entries passed along.
        service.track(Event.Content(listOf(
            Event.Payload("ati_v2", mapOf("name" to "news.story.page", "section" to "uk", "other" to "x")),
            Event.Payload("ati_v2_event", mapOf("event_category" to "share", "event_action" to "click", "item" to "1"))
        )))

        assertEquals(listOf(
            listOf("viewEvent", "news.story.page", hashMapOf("name" to "news.story.page", "section" to "uk")),
            listOf("userActionEvent", "share", "click", hashMapOf("item" to "1"))
        ), calls)
    }

    @Test
    fun actionsNeedBothTypeAndNameAndNavigationsCarryTheirAtiContentType() {
        // This action has no "action_name", so it makes no call at all.
        service.track(Event.Action(listOf(Event.Payload("ati_v1", mapOf("action_type" to "tap")))))
        service.track(Event.Action(listOf(Event.Payload("ati_v1", mapOf("action_type" to "tap", "action_name" to "more", "k" to "v")))))
        // A navigation passes its screen type on as the content type entry of its view event.
        service.track(Event.Navigate("search.page", ScreenType.SEARCH))

        assertEquals(listOf(
            listOf("userActionEvent", "tap", "more", hashMapOf("k" to "v")),
            listOf("viewEvent", "search.page", hashMapOf("bbc_content_type" to ATIContentType.SEARCH))
        ), calls)
    }
}
