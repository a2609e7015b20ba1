package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.media.errors.SMPError;

/**
 * Hears how the resolution of a MediaContentIdentifier ended.
 */
public interface MediaResolutionCallback {
    void mediaResolutionSuccessful(ContentConnections contentConnections);

    void mediaResolutionFailure(SMPError error);
}
