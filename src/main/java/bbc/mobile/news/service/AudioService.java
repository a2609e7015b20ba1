/*
 * Plays an article's audio through one lazily created MediaPlayer and exposes itself to bound
 * clients as an AudioControl. play() either starts playback at once when the article already has a
 * real audio url, or first runs an AudioUrlRequestTask and re-enters play() from the success
 * callback. Playback state lives in the static AudioStateProvider singleton, so it is shared with
 * any other code that reads it and outlives this service instance. Completion, media errors, full
 * audio-focus loss, stop() and onDestroy all end in onStop. onStop clears that state, notifies
 * AudioCallback listeners, abandons audio focus and leaves the foreground.
 */
package bbc.mobile.news.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.model.Article;
import bbc.mobile.news.util.AudioUrlRequestTask;

import java.io.IOException;

/**
 * A service for playing the audio of a news article. The service manages the MediaPlayer as well as the state
 * and flows for play, pause and requesting.
 */
@TargetApi(9)
@SuppressLint("Registered")
public class AudioService extends Service implements AudioControl, MediaPlayer.OnBufferingUpdateListener,
                                 MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
                                 MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
                                 AudioUrlRequestTask.AudioRequestCallback {

    /**
     * Holds the current article, an int state and a separate playing flag; most accessors are
     * synchronized on the single instance, so readers on other threads see a consistent article
     * and flag.
     */
    public static final class AudioStateProvider {
        /**
         * Numeric states that stateToString maps to the STRING_STATE_ names below; any other int
         * maps to "UNKNOWN-STATE".
         */
        public static final int STATE_STOPPED = 0;
        public static final int STATE_PLAYING = 1;
        public static final int STATE_PAUSED = 2;
        public static final int STATE_BUFFERRING = 3;
        public static final int STATE_REQUESTING = 4;

        public static final String STRING_STATE_STOPPED = "STOPPED";
        public static final String STRING_STATE_PLAYING = "PLAYING";
        public static final String STRING_STATE_PAUSED = "PAUSED";
        public static final String STRING_STATE_BUFFERRING = "BUFFERING";
        public static final String STRING_STATE_REQUESTING = "REQUESTING";

        /**
         * Created eagerly when the class loads; getInstance always returns this same object.
         */
        public static final AudioStateProvider INSTANCE = new AudioStateProvider();

        /**
         * Starts at 0, which is STATE_STOPPED.
         */
        private int mState;
        public String TAG = AudioStateProvider.class.getSimpleName();
        private Article mArticle = null;
        /**
         * True from the moment playAudio calls setPlaying, so it is already true while the state
         * is BUFFERRING and before onPrepared; requesting a url never sets it.
         */
        private boolean mIsPlaying = false;

        public static final synchronized AudioStateProvider getInstance() {
            return INSTANCE;
        }

        /**
         * Gets the article playing or requesting.
         *
         * @return the current article, or null
         */
        public synchronized Article getPlayingArticle() {
            return mArticle;
        }

        /**
         * Sets the states to requesting for an article.
         *
         * @param article the article being requested
         */
        public synchronized void setRequestingArticle( Article article ) {
            // Leaves mIsPlaying untouched; play() has already stopped any playing article before
            // calling this, so the flag is false while requesting.
            mArticle = article;
            mState = STATE_REQUESTING;
        }

        /**
         * Verifies if the requested article is in the request state.
         *
         * @param article the article to check
         */
        public synchronized boolean isRequestingArticle( Article article ) {
            // AudioService checks this in its url callbacks, so a result for an article that is no
            // longer the one being requested is dropped.
            return mArticle != null && mArticle.equals( article ) && mState == STATE_REQUESTING;
        }

        /**
         * Checks if audio is playing.
         *
         * @return true if audio is playing
         */
        public synchronized boolean isPlaying() {
            return mIsPlaying;
        }

        /**
         * Sets the playing status for the article.
         *
         * @param article the playing article, or null when stopped
         */
        public synchronized void setPlaying( Article article ) {
            // A null article resets both the flag and the state to STOPPED; a non-null one sets
            // only the flag, leaving the caller to set the state (playAudio sets BUFFERRING next).
            if ( article == null ) {
                mIsPlaying = false;
                mState = STATE_STOPPED;
            } else {
                mIsPlaying = true;
            }
            mArticle = article;
        }

        /**
         * Checks if the specified article is currently playing.
         *
         * @param article the article to check
         * @return true if that article is playing
         */
        public synchronized boolean isPlayingArticle( Article article ) {
            // Parsed as (mIsPlaying && mArticle != null) ? equals : false, so a request in
            // progress or a stopped player always yields false.
            return mIsPlaying && mArticle != null ? (mArticle.equals( article )) : false;
        }

        /**
         * Sets the current player state.
         *
         * @param state the new state
         */
        public void setState( int state ) {
            mState = state;
        }

        /**
         * Gets the current player state.
         *
         * @return the current state
         */
        public int getState() {
            return mState;
        }

        @Override
        public String toString() {
            return stateToString( mState );
        }

        /**
         * An enum like state to string converter for all the public static final members of this provider.
         *
         * @param state the state value
         * @return the state name
         */
        public static final String stateToString( int state ) {
            // For example stateToString(3) gives "BUFFERING" and stateToString(7) falls to the
            // default and keeps "UNKNOWN-STATE".
            String stateString = "UNKNOWN-STATE";
            switch ( state ) {
            case STATE_STOPPED:
                stateString = STRING_STATE_STOPPED;
                break;
            case STATE_PLAYING:
                stateString = STRING_STATE_PLAYING;
                break;
            case STATE_PAUSED:
                stateString = STRING_STATE_PAUSED;
                break;
            case STATE_BUFFERRING:
                stateString = STRING_STATE_BUFFERRING;
                break;
            case STATE_REQUESTING:
                stateString = STRING_STATE_REQUESTING;
                break;
            default:
                break;
            }
            return stateString;
        }
    }

    /**
     * Clients that bind through onBind get the outer service itself as their AudioControl.
     */
    public class AudioBinder extends Binder {
        public AudioControl getAudioControl() {
            return AudioService.this;
        }
    }

    /**
     * Because onError returns this false value, MediaPlayer also calls onCompletion after an
     * error; that second onStop finds the provider already cleared and passes a null article,
     * which AudioCallback ignores.
     */
    private static final boolean HANDLE_ERROR_INTERNALLY = false; // disable
    private static final String TAG = AudioService.class.getSimpleName();

    private MediaPlayer mMediaPlayer;
    private AudioUrlRequestTask mUrlRequestTask;
    private final AudioStateProvider mSelectionProvider = AudioStateProvider.getInstance();
    private final AudioBinder mBinder = new AudioBinder();
    private final AudioCallback mCallback = new AudioCallback();

    /**
     * Reacts to system audio-focus changes for the focus requested in playAudio; mDucking
     * remembers a lowered volume so a later gain restores the volume instead of restarting
     * playback.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                private boolean mDucking = false;

                @Override
                public void onAudioFocusChange( int focusChange ) {
                    BBCLog.e( TAG, "onAudioFocusChange: " + String.valueOf( focusChange ) );
                    switch ( focusChange ) {
                        case AudioManager.AUDIOFOCUS_LOSS:
                            stop();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            // A transient loss only pauses the player; the provider still reports
                            // playing, and a later AUDIOFOCUS_GAIN resumes with start().
                            if ( mMediaPlayer != null && mMediaPlayer.isPlaying() ) {
                                mMediaPlayer.pause();
                            }
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            if ( mMediaPlayer != null && mMediaPlayer.isPlaying() ) {
                                BBCLog.e( TAG, "Setting volume to 0.20" );
                                // Lowers both channels to a tenth of full volume while another app
                                // briefly needs audio.
                                mMediaPlayer.setVolume( 0.1f, 0.1f );
                                mDucking = true;
                            }
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN:
                            if ( mMediaPlayer != null ) {
                                // After ducking only the volume is restored; otherwise a player
                                // paused by a transient loss is restarted.
                                if( mDucking ) {
                                    BBCLog.e( TAG, "Setting volume to 1.0" );
                                    mMediaPlayer.setVolume( 1.0f, 1.0f );
                                } else if ( !mMediaPlayer.isPlaying() ) {
                                    try {
                                        mMediaPlayer.start();
                                    } catch ( IllegalStateException e ) {
                                        // start() throws IllegalStateException when the player is
                                        // not in a startable state, so it is reset to idle and the
                                        // current article is reported as stopped with an error.
                                        mMediaPlayer.reset();
                                        onStop(
                                                mSelectionProvider.getPlayingArticle(), true );
                                    }
                                }
                            }
                            // Cleared after any gain so the next gain without ducking goes down
                            // the resume branch.
                            mDucking = false;
                        default:
                            break;
                    }
                }
            };


    @Override
    public void onCreate() {
        BBCLog.i( TAG, "onCreate()" );
    }

    @Override
    public AudioCallback getCallback() {
        return mCallback;
    }

    @Override
    public void play( Article article ) {
        // A null article is ignored, and calling play() again for the article already playing does
        // nothing.
        if ( article != null ) {
            BBCLog.i( TAG, "play(article: " + article.getId() + ")" );

            // play directly if the real audio url is known, otherwise request it first
            if ( !mSelectionProvider.isPlayingArticle( article ) ) {
                //stop currently playing articles
                if ( mSelectionProvider.isPlaying() ) {
                    // Stopping first notifies the old article's listeners and clears the provider
                    // before the new article takes over.
                    stop();
                }

                if ( article.hasRealAudioUrl() ) {
                    BBCLog.i( TAG, "Success: playing article url: " + article.getRealAudioUrl() );
                    playAudio( article );
                } else {
                    BBCLog.i( TAG, "URL needed - fetching url: " + article.getAudioUrl() );
                    // Cancelling and detaching the old task keeps a late result from an earlier
                    // request from reaching this service.
                    if ( mUrlRequestTask != null ) {
                        mUrlRequestTask.cancel( true );
                        mUrlRequestTask.setCallback( null );

                    }
                    mUrlRequestTask = new AudioUrlRequestTask( this );
                    // Set before execute so that onAudioUrlSuccess or onAudioUrlFail can confirm
                    // this article is still the one being requested.
                    mSelectionProvider.setRequestingArticle( article );
                    mUrlRequestTask.execute( article );
                }
            } else {
                BBCLog.i( TAG, "already playing article " + article.getId() + "... " );
            }
        }
    }

    @Override
    public void stop() {
        BBCLog.i( TAG, "stop()" );
        // The player is null until the first playAudio, in which case only onStop runs.
        if ( mMediaPlayer != null ) {
            try {
                // stop() throws IllegalStateException in states such as idle or error; reset()
                // returns the player to idle so it can be reused.
                mMediaPlayer.stop();
            } catch ( IllegalStateException exception ) {
                BBCLog.i( TAG, "ERROR: IllegalStateException when attempting to stop audio... "
                         + " Attempting to reset media player... " + exception.getMessage() );
                mMediaPlayer.reset();
            }
        }

        // Reported as a normal stop, not an error, for whatever article the provider currently
        // holds.
        onStop( mSelectionProvider.getPlayingArticle(), false );
    }

    @SuppressLint("NewApi")
    private void playAudio( Article article ) {
        // The player is created only once and then reused for every later article until onDestroy
        // releases it.
        initMediaPlayer();
        try {
            // Resetting first makes setDataSource legal whatever state the previous playback left
            // the player in.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource( article.getRealAudioUrl() );
            // Returns at once; playback actually begins in onPrepared once enough data is ready.
            mMediaPlayer.prepareAsync();
            // The article is marked playing and buffering before preparation finishes, and the 0%
            // update lets listeners show progress right away.
            mSelectionProvider.setPlaying( article );
            mSelectionProvider.setState( AudioStateProvider.STATE_BUFFERRING );
            mCallback.onBufferingUpdate( article, 0 );
            // Focus is requested for the music stream; the listener above then handles losses and
            // gains.
            AudioManager audioManager = ( AudioManager ) getSystemService( Service.AUDIO_SERVICE );
            if ( audioManager != null ) {
                audioManager.requestAudioFocus( mAudioFocusChangeListener,
                        AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN );
            }
            // 4 is the id of the ongoing audio notification
            startForeground( 4, NotificationFactory.getAudioNotification( this, article ) );
        } catch ( IllegalArgumentException exception ) {
            // Each failure resets the player to idle and reports this article as stopped with an
            // error, which also abandons focus and leaves the foreground.
            BBCLog.i( TAG, "ERROR: playAudio() - IllegalArgumentException url: " + article.getRealAudioUrl() );
            mMediaPlayer.reset();
            onStop( article, true );
        } catch ( IllegalStateException exception ) {
            BBCLog.i( TAG, "ERROR: playAudio() - IllegalStateException url: " + article.getRealAudioUrl() );
            mMediaPlayer.reset();
            onStop( article, true );
        } catch ( IOException exception ) {
            BBCLog.i( TAG, "ERROR: playAudio() - IOException url: " + article.getRealAudioUrl() );
            mMediaPlayer.reset();
            onStop( article, true );
        }
    }

    /**
     * Every player callback is routed to this service, and output uses the music stream that audio
     * focus was requested for.
     */
    private void initMediaPlayer() {
        if ( mMediaPlayer == null ) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnBufferingUpdateListener( this );
            mMediaPlayer.setOnCompletionListener( this );
            mMediaPlayer.setOnErrorListener( this );
            mMediaPlayer.setOnPreparedListener( this );
            mMediaPlayer.setOnSeekCompleteListener( this );
            mMediaPlayer.setAudioStreamType( AudioManager.STREAM_MUSIC );
        }
    }

    @SuppressLint("NewApi")
    private void onStop( Article article, boolean requestError ) {
        // in most instances article is playing, except when there is an error requesting it. In that case it is requesting.
        mSelectionProvider.setPlaying( null );
        if(mCallback != null) {
            mCallback.onStop( article, requestError );
        }
        // Focus is abandoned and the foreground notification removed, letting the system stop the
        // service once nothing is bound.
        AudioManager audioManager = ( AudioManager ) getSystemService( Service.AUDIO_SERVICE );
        if ( audioManager != null ) {
            audioManager.abandonAudioFocus( mAudioFocusChangeListener );
        }
        stopForeground( true );

    }

    @Override
    public IBinder onBind( Intent intent ) {
        return mBinder;
    }

    @Override
    public void onSeekComplete( MediaPlayer mp ) {

    }

    @Override
    public void onPrepared( MediaPlayer player ) {
        // Start
        player.start();

        BBCLog.e( TAG, "init: setting volume to 1.0" );
        mMediaPlayer.setVolume( 1f, 1f );
        mSelectionProvider.setState( AudioStateProvider.STATE_PLAYING );
        mCallback.onPlay( mSelectionProvider.getPlayingArticle() );
    }

    @Override
    public boolean onError( MediaPlayer mp, int what, int extra ) {
        // handles error internally or in stop()
        if ( !HANDLE_ERROR_INTERNALLY ) {
            String errorString = "Unknown Error occured while playing audio";
            // Only a dead media server gets its own message; every other error code gets the
            // generic one.
            if ( what == MediaPlayer.MEDIA_ERROR_SERVER_DIED ) {
                errorString = "Media server died while playing audio";
            }

            BBCLog.e( TAG, "onError() " + errorString );
            mMediaPlayer.reset();
            onStop( mSelectionProvider.getPlayingArticle(), true );
        }

        return HANDLE_ERROR_INTERNALLY;
    }

    @Override
    public void onCompletion( MediaPlayer player ) {
        // Listeners are told of a normal stop before the player is reset to idle for the next
        // play.
        onStop( mSelectionProvider.getPlayingArticle(), false );

        if ( player != null ) {
            player.reset();
        }
    }

    @Override
    public void onBufferingUpdate( MediaPlayer mp, int percent ) {
        // Progress is relayed for the provider's current article; after a stop that article is
        // null and AudioCallback drops the update.
        mCallback.onBufferingUpdate( mSelectionProvider.getPlayingArticle(), percent );
    }

    @SuppressWarnings ( "PMD.ConfusingTernary" )
    @Override
    public synchronized void onAudioUrlSuccess( Article article ) {
        BBCLog.i( TAG + "AudioService", "onAudioUrlSuccess() url: " + article.getRealAudioUrl() );
        // Only the article still being requested is played; play() then takes the direct path if
        // the article now reports a real audio url, because isPlayingArticle is false while
        // requesting.
        if ( mSelectionProvider.isRequestingArticle( article ) ) {
            play( article );
        }
    }

    @SuppressWarnings ( "PMD.ConfusingTernary" )
    @Override
    public synchronized void onAudioUrlFail( Article article ) {
        BBCLog.i( TAG + "AudioService", "onAudioUrlFail() ERROR url: " + article.getRealAudioUrl() );
        // A failed lookup for an article that is still pending ends it with an error so its
        // listeners can update.
        if ( mSelectionProvider.isRequestingArticle( article ) ) {
            // make sure to stop here and update any ui
            onStop( article, true );
        }
    }

    @Override
    public Context getContext() {
        // Gives the url request task this service as its Context.
        return this;
    }

    @Override
    public void onDestroy() {
        BBCLog.i( TAG, "onDestroy()" );

        // Releasing and nulling the player means a new one would be created by initMediaPlayer if
        // play() were called again.
        if ( mMediaPlayer != null ) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        // Listeners still hear of the stop, focus is abandoned and the notification removed, even
        // though the player is already gone.
        onStop( mSelectionProvider.getPlayingArticle(), false );

        if ( mCallback != null ) {
            // Listener references are dropped along with the service.
            mCallback.unregisterAllCallbacks();
        }

        super.onDestroy();
    }
}
