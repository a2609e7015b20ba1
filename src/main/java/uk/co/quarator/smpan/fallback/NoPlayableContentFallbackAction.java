package uk.co.quarator.smpan.fallback;

import uk.co.quarator.smpan.media.model.MediaMetadata;

/**
 * Run when the media cannot be played here and the media player app is installed. The metadata is
 * the latest the player delivered, or null.
 */
public interface NoPlayableContentFallbackAction {
    void invoke(MediaMetadata mediaMetadata);
}
