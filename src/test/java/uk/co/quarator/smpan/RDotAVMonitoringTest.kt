/*
 * Checks the URLs RDotAVMonitoring builds for a play intent, a heartbeat and a heartbeat error,
 * captured by a sender that only records them. A play intent starts a new session, and that
 * identifier then appears in every later URL; absent values appear as "-".
 */
package uk.co.quarator.smpan

import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryName
import uk.co.quarator.smpan.avmonitoring.DecoderLibraryVersion
import uk.co.quarator.smpan.avmonitoring.UUIDSessionInformationProvider
import uk.co.quarator.smpan.avmonitoring.rdot.RDotAVMonitoring
import uk.co.quarator.smpan.avmonitoring.rdot.Sender
import uk.co.quarator.smpan.media.errors.ProgressRateError
import uk.co.quarator.smpan.media.model.MediaContentDashUrl
import uk.co.quarator.smpan.media.model.MediaMetadata.MediaAvType
import uk.co.quarator.smpan.media.model.MediaMetadata.MediaType
import uk.co.quarator.smpan.media.model.ResolvedContentSupplier
import uk.co.quarator.smpan.media.model.ResolvedTransferFormat
import uk.co.quarator.smpan.playercontroller.media.MediaBitrate
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime
import uk.co.quarator.smpan.playercontroller.media.MediaPosition
import uk.co.quarator.smpan.playercontroller.media.MediaProgress
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime

class RDotAVMonitoringTest {

    /**
     * A heartbeat for on-demand audio at 12345 ms of 3600000 ms, with the supplier and transfer
     * format left for each use to set.
     */
    private class Beat(supplier: String, format: ResolvedTransferFormat?) : HeartBeat(
        MediaContentDashUrl("p1", ""), MediaAvType.AUDIO, MediaType.ONDEMAND,
        MediaProgress(MediaStartTime.fromMilliseconds(0), MediaPosition.fromMilliseconds(12_345), MediaEndTime.fromMilliseconds(3_600_000), false),
        ResolvedContentSupplier(supplier), format, MediaBitrate(96), DecoderLibraryName("lib"), DecoderLibraryVersion("1"), 0, null, null)

    @Test
    fun playIntentStartsTheSessionThatHeartBeatsAndErrorsReport() {
        val sent = mutableListOf<URL>()
        val session = UUIDSessionInformationProvider()
        val monitoring = RDotAVMonitoring(object : Sender { override fun send(url: URL) { sent += url } }, session)
        monitoring.setBaseUrl("https://r.example")
        val before = session.identifier

        monitoring.sendPlayIntent(MediaContentDashUrl("p1", ""), MediaAvType.VIDEO, MediaType.SIMULCAST)
        val id = session.identifier
        /**
         * The play intent must replace the identifier held before it.
         */
        assert(id != before)
        /**
         * Video and simulcast appear as "video" and "live".
         */
        assertEquals("https://r.example/p/av/0/-/-/-/smp-an/-/$id/-/-/-/-/video/live/-/p1/", sent[0].toString())

        monitoring.sendHeartBeat(Beat("", ResolvedTransferFormat("dash")))
        /**
         * Times are in seconds with one decimal: 12345 ms reads 12.3 and 3600000 ms reads 3600.0;
         * the empty supplier appears as "-" and the format as "dash".
         */
        assertEquals("https://r.example/i/av/0/-/-/-/smp-an/-/$id/-/-/-/dash/audio/ondemand/-/p1/-/-/-/-/-/12.3/3600.0/", sent[1].toString())

        /**
         * The error URL is expected to carry 0.0 for both times despite the beat's progress, the
         * supplier in its own slot, "-" for the missing format, and the error's message.
         */
        monitoring.sendHeartBeatError(Beat("akamai", null), ProgressRateError(40))
        assertEquals("https://r.example/e/av/0/-/-/-/smp-an/-/$id/-/-/akamai/-/audio/ondemand/-/p1/-/-/-/-/-/0.0/0.0/" +
                ProgressRateError(40).message() + "/-/", sent[2].toString())
    }
}
