/*
 * Declares add and remove pairs for most of the listener types it defines, and the small callback
 * interfaces those listeners implement. Player states are split into one interface per state, so a
 * client subscribes only to the states it needs; loading, playing and error also carry a leaving
 * callback, which the facade calls as the player moves out of that kind of state. Removing a
 * listener that was never added is left to the implementation.
 */
package uk.co.quarator.smpan;

import uk.co.quarator.smpan.annotation.SMPKeep;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.PlaybackRate;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;

/**
 * What a client of the player can listen to: its states, progress, metadata, subtitles, audio
 * tracks and media encoding.
 */
@SMPKeep
public interface SMPObservable {

    /**
     * In the facade, progress is not passed on between a load and the resolution of its content.
     */
    void addProgressListener(ProgressListener progressListener);

    void removeProgressListener(ProgressListener progressListener);

    void addStoppingListener(PlayerState.Stopped stopped);

    void removeStoppingListener(PlayerState.Stopped stopped);

    void addPlayingListener(PlayerState.Playing playing);

    void removePlayingListener(PlayerState.Playing playing);

    void addPausedListener(PlayerState.Paused paused);

    void removePausedListener(PlayerState.Paused paused);

    void addEndedListener(PlayerState.Ended ended);

    void removeEndedListener(PlayerState.Ended ended);

    void addMetadataListener(MetadataListener metadataListener);

    void removeMetadataListener(MetadataListener metadataListener);

    void addLoadingListener(PlayerState.Loading loading);

    void removeLoadingListener(PlayerState.Loading loading);

    void addSubtitlesStatusListener(SubtitlesStatusListener subtitlesStatusListener);

    void removeSubtitleStatusListener(SubtitlesStatusListener subtitlesStatusListener);

    void addSubtitlesUrlListener(SubtitlesUrlListener subtitlesUrlListener);

    void removeSubtitlesUrlListener(SubtitlesUrlListener subtitlesUrlListener);

    void addAudioTrackListener(AudioTracksListener audioTracksListener);

    void removeAudioTrackListener(AudioTracksListener audioTracksListener);

    void addMediaEncodingListener(MediaEncodingListener mediaEncodingListener);

    void removeMediaEncodingListener(MediaEncodingListener mediaEncodingListener);

    /**
     * An unprepared listener is told idle; the facade withholds it while a load is still
     * resolving.
     */
    void addUnpreparedListener(PlayerState.Unprepared unprepared);

    void removeUnpreparedListener(PlayerState.Unprepared unprepared);

    void addErrorStateListener(PlayerState.Error error);

    void removeErrorStateListener(PlayerState.Error error);

    interface ProgressListener {
        void progress(MediaProgress mediaProgress);
    }

    interface MetadataListener {
        void mediaUpdated(MediaMetadata metadata);
    }

    /**
     * The facade tells either available followed by on or off, or unavailable alone; on and off
     * never come without available first.
     */
    interface SubtitlesStatusListener {
        void subtitlesAreOn();

        void subtitlesAreOff();

        void subtitlesAreUnavailable();

        void subtitlesAreAvailable();
    }

    /**
     * The facade turns a null or empty URL into subtitlesUrlUnavailable, so an available call
     * always carries text.
     */
    interface SubtitlesUrlListener {
        void subtitlesUrlAvailable(String url);

        void subtitlesUrlUnavailable();
    }

    interface AudioTracksListener {
        void audioTracksAvailable(AudioTracks audioTracks);
    }

    interface MediaEncodingListener {
        void mediaEncodingUpdated(VideoMediaEncodingMetadata mediaEncodingMetadata);
    }

    interface LatestMediaPositionListener {
        void latestMediaPosition(MediaPosition mediaPosition);
    }

    interface PlaybackRateListener {
        void playbackRate(PlaybackRate rate);
    }

    interface ErrorListener {
        void error(SMPError error);
    }

    /**
     * Groups the per-state callbacks; the facade maps several internal states onto each one.
     */
    interface PlayerState {

        interface Stopped {
            void stopped();
        }

        interface Playing {
            void playing();

            void leavingPlaying();
        }

        /**
         * In the facade, a prepared player waiting for play is reported as paused too.
         */
        interface Paused {
            void paused();
        }

        interface Ended {
            void ended();
        }

        interface Loading {
            void loading();

            void leavingLoading();
        }

        interface Unprepared {
            void idle();
        }

        /**
         * In the facade, each new error state tells error again, after leavingError, even when the
         * player never left the error kind in between.
         */
        interface Error {
            void error(SMPError error);

            void leavingError();
        }

        /**
         * A progress listener that a lambda can stand for.
         */
        interface Progress extends ProgressListener {
        }
    }
}
