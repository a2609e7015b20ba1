package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.ResolvedContentConnection;
import uk.co.quarator.smpan.media.errors.SMPError;

/**
 * The connections a piece of content can be played from: the current one, and the next one
 * after a failure (failover) until none is left.
 */
public interface ContentConnections {

    void getConnection(ConnectionCallback connectionCallback);

    void failover(Throwable failoverCause, FailoverCallback failoverCallback);

    interface ConnectionCallback {
        void connectionResolved(ResolvedContentConnection resolvedContentConnection);
    }

    interface FailoverCallback {
        void success(ResolvedContentConnection activeConnection);

        void failure(SMPError failoverError);
    }
}
