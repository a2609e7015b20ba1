package uk.co.quarator.smpan.playback.abstraction;

import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.media.model.ResolvedContentUrl;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

/**
 * The Decoder interface defines methods used to control decoding media streams
 */
public interface Decoder {

    /**
     * set the Decoder to play
     */
    void play();

    /**
     * seek to position
     *
     * @param position in milliseconds
     */
    void seekTo(long position);

    /**
     * prepare the Decoder for a {@link ResolvedContentUrl}
     *
     * @param mediaContentUri the content URI to prepare
     */
    void prepare(ResolvedContentUrl mediaContentUri);

    /**
     * set the {@link DecoderListener} that will listen for Decoder updates
     *
     * @param decoderListener the listener to set
     */
    void setDecoderListener(DecoderListener decoderListener);

    /**
     * Receives bitrate and aspect ratio updates as the stream format changes.
     */
    void setMediaEncodingMetadataListener(MediaEncodingMetadataListener mediaEncodingMetadataListener);

    void pause();

    void stop();

    void release();

    /**
     * Abandons a preparation in progress, so renderers finishing afterwards are not attached.
     */
    void cancelPreparation();

    long getDuration();

    long getCurrentPosition();

    /**
     * Hands the player and its renderers to whatever displays them. detachPlayer releases that
     * hold.
     */
    void attachPlayer();

    void detachPlayer();

    SubtitlesAvailability getSubtitlesAvailability();

    MediaProgress getMediaProgress();

    MediaMetadata.MediaType getMediaType();
}
