/*
 * Drives media selection from a selector JSON response through to the connections the player fails
 * over between. The parser turns JSON into a Media result or an Error.
 * SMPMediaSelectorResponseCallback turns either into ContentConnections or an SMPError on a shared
 * Outcome. The tests then call failover() and read the active connection. A FailoverRule sits
 * between each failover request and the move to the next connection. The last test wraps the
 * connections so each one gets a decoder that matches its transfer format.
 */
package uk.co.quarator.smpan.media.resolution

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uk.co.quarator.mediaselector.MediaSelectorError
import uk.co.quarator.mediaselector.MediaSelectorResponseParser
import uk.co.quarator.mediaselector.Weighting.MediaSelectorRandomisation
import uk.co.quarator.smpan.AODMediaContentConnections
import uk.co.quarator.smpan.AODMediaContentIdentifierCreator
import uk.co.quarator.smpan.AODMediaDecoderFactory
import uk.co.quarator.smpan.Decoder
import uk.co.quarator.smpan.DecoderFactory
import uk.co.quarator.smpan.FailoverRule
import uk.co.quarator.smpan.ResolvedContentConnection
import uk.co.quarator.smpan.media.errors.SMPError
import uk.co.quarator.smpan.media.model.DashResolvedContentUrl
import uk.co.quarator.smpan.media.model.MediaContentIdentifier
import uk.co.quarator.smpan.media.model.ProgressiveResolvedContentUrl
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat
import uk.co.quarator.smpan.useragent.UserAgentStringBuilder

@RunWith(RobolectricTestRunner::class)
class MediaSelectionAndFailoverTest {

    /**
     * The randomisation returns 100 on every call, so parsing does not depend on chance and the
     * asserted order holds on every run.
     */
    private val parser = MediaSelectorResponseParser(MediaSelectorRandomisation { 100 })
    /**
     * There are four video connections: dash a with priority 2, hls c with priority 1, dash b with
     * priority 1, and dash d with no priority. There is also one captions entry.
     */
    private val json = """{"media":[
        {"kind":"video","connection":[
          {"href":"https://a.test/a.mpd","transferFormat":"dash","supplier":"a","priority":"2"},
          {"href":"https://c.test/c.m3u8","transferFormat":"hls","supplier":"c","priority":"1"},
          {"href":"https://b.test/b.mpd","transferFormat":"dash","supplier":"b","priority":"1"},
          {"href":"https://d.test/d.mpd","transferFormat":"dash","supplier":"d"}]},
        {"kind":"captions","connection":[{"href":"https://s.test/subs.xml","priority":"1"}]}]}"""

    /**
     * The resolve method does nothing; the identifier is only handed to the callback under test.
     */
    private val identifier = object : MediaContentIdentifier("p0") {
        override fun resolve(mediaResolutionCallback: MediaResolutionCallback) {}
    }

    /**
     * Each field keeps the last value its callbacks delivered. Resolution failure and failover
     * failure both write the same error field, so a test reads whichever came last.
     */
    private class Outcome : MediaResolutionCallback, ContentConnections.FailoverCallback {
        var connections: ContentConnections? = null
        var error: SMPError? = null
        var next: ResolvedContentConnection? = null
        override fun mediaResolutionSuccessful(contentConnections: ContentConnections) { connections = contentConnections }
        override fun mediaResolutionFailure(error: SMPError) { this.error = error }
        override fun success(activeConnection: ResolvedContentConnection) { next = activeConnection }
        override fun failure(failoverError: SMPError) { error = failoverError }
    }

    /**
     * This relies on getConnection calling back before it returns; if it does not, the !! fails
     * the test.
     */
    private fun current(connections: ContentConnections): ResolvedContentConnection {
        var connection: ResolvedContentConnection? = null
        connections.getConnection { connection = it }
        return connection!!
    }

    @Test
    fun connectionsAreOrderedDashFirstByPriorityAndThoseWithoutPriorityDropped() {
        val media = parser.parse(json) as MediaSelectorResponseParser.Result.Media
        // The dash connections come first, ordered by priority, so b (1) comes before a (2). The
        // hls connection c follows. The dash connection d is dropped because it has no priority.
        assertEquals(listOf("b", "a", "c"), media.response.connections.map { it.supplier })
        assertEquals("https://s.test/subs.xml", media.response.captionsUrl)
    }

    @Test
    fun everyNonDashFormatKeepsItsConnections() {
        val media = parser.parse("""{"media":[{"kind":"video","connection":[
          {"href":"https://c.test/c.m3u8","transferFormat":"hls","supplier":"c","priority":"1"},
          {"href":"https://e.test/e.mp4","transferFormat":"plain","supplier":"e","priority":"2"}]}]}""") as MediaSelectorResponseParser.Result.Media
        // The list is sorted because only which suppliers survive is asserted, not their order.
        assertEquals(listOf("c", "e"), media.response.connections.map { it.supplier }.sorted())
    }

    @Test
    fun selectorResultsBecomeTheirErrors() {
        // A known result maps to its error, an unknown result gives SELECTION_UNAVAILABLE, and a
        // body that is not JSON gives NETWORK.
        assertEquals(MediaSelectorError.GEOLOCATION, (parser.parse("""{"result":"geolocation"}""") as MediaSelectorResponseParser.Result.Error).error)
        assertEquals(MediaSelectorError.SELECTION_UNAVAILABLE, (parser.parse("""{"result":"other"}""") as MediaSelectorResponseParser.Result.Error).error)
        assertEquals(MediaSelectorError.NETWORK, (parser.parse("<html>") as MediaSelectorResponseParser.Result.Error).error)

        val outcome = Outcome()
        // The same Outcome is reused, so the second call overwrites the error id: 1053 for
        // TOKEN_EXPIRED, then 1056 for GEOLOCATION.
        SMPMediaSelectorResponseCallback(identifier, outcome, immediate).onError(MediaSelectorError.TOKEN_EXPIRED)
        assertEquals("1053", outcome.error!!.id())
        SMPMediaSelectorResponseCallback(identifier, outcome, immediate).onError(MediaSelectorError.GEOLOCATION)
        assertEquals("1056", outcome.error!!.id())
    }

    @Test
    fun failoverMovesToTheNextConnectionUntilTheyAreExhausted() {
        val outcome = Outcome()
        val media = parser.parse(json) as MediaSelectorResponseParser.Result.Media
        SMPMediaSelectorResponseCallback(identifier, outcome, immediate).onMediaItemResponse(media.response)
        val connections = outcome.connections!!

        val first = current(connections)
        assertTrue(first.resolvedContentUrl is DashResolvedContentUrl)
        assertEquals("https://b.test/b.mpd", first.resolvedContentUrl.contentUrl())
        // The captions URL from the response's captions entry is carried on the video connection
        // as its subtitle URL.
        assertEquals("https://s.test/subs.xml", first.resolvedContentUrl.subTitleUrl())

        // Each failover moves one step down the order b, a, c. current() then reports the new
        // connection, so failover changes which connection is active.
        connections.failover(RuntimeException("cdn b"), outcome)
        assertEquals("a", outcome.next!!.contentSupplier.toString())
        connections.failover(RuntimeException("cdn a"), outcome)
        assertEquals("hls", outcome.next!!.transferFormat.toString())
        assertEquals("https://c.test/c.m3u8", current(connections).resolvedContentUrl.contentUrl())
        assertNull(outcome.error)

        // Failing over from c, the last connection, gives error 5000 instead of a next connection.
        connections.failover(RuntimeException("cdn c"), outcome)
        assertEquals("5000", outcome.error!!.id())
    }

    @Test
    fun noFailoverWhileTheRuleHoldsItBack() {
        val outcome = Outcome()
        val held = object : FailoverRule {
            override fun checkFailoverConditions(attemptFailoverCallback: FailoverRule.AttemptFailoverCallback?) {}
        }
        val media = parser.parse(json) as MediaSelectorResponseParser.Result.Media
        SMPMediaSelectorResponseCallback(identifier, outcome, held).onMediaItemResponse(media.response)
        outcome.connections!!.failover(RuntimeException("down"), outcome)
        assertNull(outcome.next)
        assertNull(outcome.error)
        assertEquals("b", current(outcome.connections!!).contentSupplier.toString())
    }

    @Test
    fun audioConnectionsGetADecoderForTheirFormatAfreshOnFailover() {
        // The proxy decoder answers every method with null; only its identity is compared.
        fun decoder() = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Decoder::class.java)) { _, _, _ -> null } as Decoder
        val made = mutableListOf<Pair<String, Decoder>>()
        val dash = object : AODMediaDecoderFactory {
            override fun createDecoder(userAgentStringBuilder: UserAgentStringBuilder) = decoder().also { made += "dash" to it }
        }
        // Each decoder made is recorded with its format, so single() checks that exactly one of
        // each kind was made.
        val creator = AODMediaContentIdentifierCreator(dash, DecoderFactory { decoder().also { made += "mp3" to it } }, UserAgentStringBuilder())
        val listed = listOf(
            ResolvedContentConnection(ProgressiveResolvedContentUrl("https://a.test/a.mp3", null), null, null, ResolvedTransferFormat("plain")),
            ResolvedContentConnection(DashResolvedContentUrl("https://b.test/b.mpd", null), null, null, ResolvedTransferFormat("dash")))
        val connections = AODMediaContentConnections(creator, MediaSelectorContentConnections(listed, immediate))

        // The progressive plain connection comes first and gets the mp3 decoder.
        assertTrue(current(connections).decoder === made.single { it.first == "mp3" }.second)
        val outcome = Outcome()
        connections.failover(RuntimeException("cdn a"), outcome)
        assertEquals("https://b.test/b.mpd", outcome.next!!.resolvedContentUrl.contentUrl())
        // After failover to the dash URL, the new connection carries the decoder the dash factory
        // made for it.
        assertTrue(outcome.next!!.decoder === made.single { it.first == "dash" }.second)
    }

    /**
     * This rule fails over within the call itself, so failover results are ready when failover()
     * returns. A null callback is ignored.
     */
    private val immediate = object : FailoverRule {
        override fun checkFailoverConditions(attemptFailoverCallback: FailoverRule.AttemptFailoverCallback?) {
            attemptFailoverCallback?.failoverNow()
        }
    }
}
