package uk.co.quarator.smpan.playeradapter;

import android.view.Surface;
import android.view.ViewGroup;

import java.util.List;

import uk.co.quarator.smpan.useragent.UserAgentStringBuilder;

/**
 * The part of an ExoPlayer that SMP's decoders use: prepare a URL (with its subtitles), play,
 * pause, seek, volume and speed, the live window's times, a surface and subtitles to draw on, and
 * a listener for what happens.
 */
public interface NarrowedExoPlayer {

    void addListener(Listener listener);

    void setUserAgentStringBuilder(UserAgentStringBuilder userAgentStringBuilder);

    void prepare(String mediaUri);

    void prepare(String mediaUri, String subtitleUri);

    void play();

    void pause();

    void stop();

    void release();

    void seekTo(long positionInMs);

    void setVolume(float volume);

    float getVolume();

    void setPlaybackRate(float rate);

    float getPlaybackRate();

    long getCurrentPositionInMs();

    long getDurationInMs();

    /**
     * Live streams: wall-clock time of the start of the window that can be played, of the
     * presentation's start, and the default (live edge) position within the window.
     */
    long getWindowStartTimeInMs();

    long getPresentationStartTimeInMs();

    long getWindowDefaultPositionInMs();

    void setVideoSurface(Surface surface);

    void clearVideoSurface();

    void attachSubtitlesViewGroup(ViewGroup subtitlesHolder);

    /**
     * Prefers the audio track with these role flags (see TrackRoleFlag).
     */
    void setAudioRoleFlag(int roleFlag);

    interface Listener {
        void ready();

        void buffering();

        void ended();

        void errored(PlayerError error);

        default void loadingError(String smpErrorID, String smpErrorMessage) {
        }

        default void audioTracksAvailable(List<ExoAudioTrack> audioTracks) {
        }

        default void volumeChanged(float volume) {
        }

        default void playbackRateChanged(float playbackRate) {
        }

        default void audioBitrateChanged(int audioBitrate) {
        }

        default void videoBitrateChanged(int videoBitrate) {
        }

        default void videoSizeChanged(int width, int height) {
        }
    }

    /**
     * What went wrong in playback; a failure to fetch media names its URI.
     */
    class PlayerError extends Exception {
        public PlayerError(Throwable cause) {
            super(cause);
        }

        public static final class MediaConnectionError extends PlayerError {
            private final String uri;

            public MediaConnectionError(String uri, Throwable cause) {
                super(cause);
                this.uri = uri;
            }

            public String getUri() {
                return uri;
            }
        }
    }
}
