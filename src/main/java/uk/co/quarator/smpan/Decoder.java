package uk.co.quarator.smpan;

import android.view.Surface;
import android.view.ViewGroup;

import uk.co.quarator.smpan.annotation.SMPUnpublished;

/**
 * What the player controller drives: loads a URL, plays, pauses, seeks, and reports back through
 * its listeners. Decoding and output are the device's.
 */
@SMPUnpublished
public interface Decoder {
    void loadFromUri(DecoderResolvedContentUrl mediaContentUri);

    void play();

    void pause();

    void stop();

    void seekTo(long position);

    void setVolume(float volume);

    /**
     * A decoder that plays at one speed only (a live stream) ignores it.
     */
    default void setPlaybackrate(float rate) {
    }

    DecoderMediaProgress getMediaProgress();

    SubtitlesAvailability getSubtitlesAvailability();

    PlayerAttributes getPlayerAttributes();

    void attachSurface(Surface surface);

    void detachSurface();

    void attachSubtitlesToHolder(ViewGroup subtitlesHolder);

    void detachSubtitlesFromHolder();

    void cancelLoad();

    void release();

    void addDecoderListener(DecoderListener decoderListener);

    void addMediaEncodingMetadataListener(MediaEncodingMetadataListener mediaEncodingMetadataListener);

    default void setAudioTrack(AudioTrack audioTrack) {
    }

    /**
     * Errors met while loading (as opposed to playing); a decoder that has none to tell ignores it.
     */
    default void addLoadingErrorListener(LoadingErrorListener loadingErrorListener) {
    }
}
