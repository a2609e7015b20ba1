/*
 * Reporting interface for playback monitoring: one event when play of a piece of content is
 * intended, plus heartbeat events and error heartbeats that carry an SMPError.
 */
package uk.co.quarator.smpan.avmonitoring;

import uk.co.quarator.smpan.HeartBeat;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaContentIdentifier;
import uk.co.quarator.smpan.media.model.MediaMetadata;

public interface AvMonitoring {
    void sendPlayIntent(MediaContentIdentifier vpid, MediaMetadata.MediaAvType mediaAvType, MediaMetadata.MediaType mediaType);

    void sendHeartBeat(HeartBeat heartBeat);

    void sendHeartBeatError(HeartBeat heartBeat, SMPError smpError);
}
