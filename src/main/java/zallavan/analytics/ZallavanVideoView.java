/*
 * VideoView subclass that mirrors playback into a ZallavanMediaItem. Player callbacks and the
 * overridden start, pause, seekTo, suspend and stopPlayback record play, stop and buffering marks
 * at the current position. A private HandlerThread creates the item and reads the title, MIME
 * type, duration and whether there is video from the URI passed to the headers variant of
 * setVideoURI. Each listener setter wraps the app's listener so the internal one runs first, and
 * the constructor calls the setters with null so the internal listeners are in place even when the
 * app sets none.
 */
package zallavan.analytics;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.AttributeSet;
import android.widget.VideoView;

import zallavan.analytics.ZallavanMediaSettings.MediaType;

import java.util.HashMap;
import java.util.Map;

/**
 * Drop in replacement for standard android VideoView, allowing to report
 * automatically video play status.
 * <p/>
 * Results obtained from examining a given url will be reported as media
 * information.
 * <p/>
 * Note that:
 * <p/>
 * - Media parameters will be retrieved automatically every time
 * {@link android.widget.VideoView#setVideoURI(Uri)} is called; this part of the
 * code will run in a background thread so that the UI is not affected.
 * <p/>
 * - Calling VideoView's pause() and suspend() will also stop the underlying
 * {@link zallavan.analytics.ZallavanMediaItem}.
 * <p/>
 * - Play state listeners are automatically called by this class.
 * <p/>
 * - stopPlayback() will also close underlying
 * {@link zallavan.analytics.ZallavanMediaItem}.
 * <p/>
 * See {@linkplain zallavan.analytics.ZallavanMediaItem} for more info on
 * how to use this class.
 * <p/>
 * <b>Note</b>: only OnPreparedListener, OnCompletionListener, OnInfoListener,
 * OnErrorListener are available in this implementation. 
 */
@SuppressWarnings("unused")
public class ZallavanVideoView extends VideoView implements
        IZallavanMediaPlayer {

    /* Automated from OnPreparedListener */
    private final MediaPlayer.OnSeekCompleteListener seekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mediaPlayer) {
            // seekTo already recorded a stop at the old position, so a play mark is made here only
            // if playback goes on after the seek.
            if (isPlaying() && mediaItem != null)
                mediaItem.mediaPlay(getCurrentPosition());
        }
    };

    /* Automated from OnInfoListener */
    private final MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Always returns false, which tells the chaining wrapper in setOnInfoListener to pass
            // the event to the app's listener as well.
            final boolean ret = false;
            if (mediaItem == null)
                return ret;

            // Buffering start records the position. Buffering end closes that interval and
            // restarts the play mark if the player is still playing.
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                mediaItem.mediaStartBuffering(getCurrentPosition());
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                mediaItem.mediaStopBuffering();
                if (isPlaying())
                    mediaItem.mediaPlay(getCurrentPosition());
            } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                // The first rendered frame also counts as the start of play.
                mediaItem.mediaPlay(getCurrentPosition());
            }

            return ret;
        }
    };

    /* Automated from OnCompletionListener */
    private final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Completion closes the play interval at the final position.
            if (mediaItem != null)
                mediaItem.mediaStop(getCurrentPosition());
        }
    };

    /* Automated from OnErrorListener */
    private final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // An error also stops the item. Returning false lets the chaining wrapper in
            // setOnErrorListener call the app's listener, whose result then decides.
            if (mediaItem != null)
                mediaItem.mediaStop(getCurrentPosition());

            return false;
        }
    };

    /* Automated from OnPreparedListener */
    private final MediaPlayer.OnPreparedListener preparedListener = new OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            // The seek listener can only be set on the MediaPlayer itself, which first becomes
            // available here, so it is attached again each time a source is prepared.
            mp.setOnSeekCompleteListener(seekCompleteListener);

            if (mediaItem != null) {
                if (mp.isPlaying())
                    mediaItem.mediaPlay(getCurrentPosition());
                // Settings are still null if the background metadata load has not finished, and
                // then the player's duration is not stored.
                if (mediaItem.getSettings() != null)
                    mediaItem.getSettings().setDuration(mp.getDuration());
            }
        }
    };

    /**
     * volatile because the background thread assigns it while UI-thread callbacks read it. It is
     * null before the first load and after stopPlayback, so the callbacks check it first.
     */
    private volatile ZallavanMediaItem mediaItem;
    /**
     * Posts work to the looper of handlerThread; startBackgroundThread replaces both together.
     */
    private Handler handler;
    private HandlerThread handlerThread;

    public ZallavanVideoView(Context context) {
        this(context, null);
    }

    public ZallavanVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("deprecation")
    public ZallavanVideoView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        // Installs the wrappers with null app listeners so the internal listeners run even if the
        // app never sets its own.
        clearDefaultListeners();
        // Started here so that setVideoURI can queue a metadata load before the view is attached.
        startBackgroundThread();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setVideoURI(final Uri uri, Map<String, String> headers) {
        // The metadata load is queued before the player gets the URI and runs on the background
        // thread, so this call does not wait for it.
        loadMediaMetadata(uri.toString(), headers);
        super.setVideoURI(uri, headers);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setVideoURI(final Uri uri) {
        // Passes the URI straight to VideoView, with no metadata load and no new media item.
        super.setVideoURI(uri);
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener l) {
        // The internal listener runs before the app's, so the item already holds the play state
        // and duration when app code sees the event.
        super.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (preparedListener != null)
                    preparedListener.onPrepared(mp);
                if (l != null)
                    l.onPrepared(mp);
            }
        });
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener l) {
        super.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null)
                    completionListener.onCompletion(mp);
                if (l != null)
                    l.onCompletion(mp);
            }
        });
    }

    @Override
    public void setOnErrorListener(final OnErrorListener l) {
        super.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The app listener runs only when the internal one returns false, which it always
                // does, so the combined result is whatever the app listener returns.
                boolean ret = false;
                if (errorListener != null)
                    ret = errorListener.onError(mp, what, extra);
                if (l != null)
                    ret = ret || l.onError(mp, what, extra);
                return ret;
            }
        });
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        super.setOnInfoListener(new OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                boolean ret = false;
                if (infoListener != null)
                    ret = infoListener.onInfo(mp, what, extra);
                // As in setOnErrorListener, the false from the internal listener means the app
                // listener always runs and its result is returned.
                if (l != null)
                    ret = ret || l.onInfo(mp, what, extra);
                return ret;
            }
        });
    }

    @Override
    public void start() throws IllegalStateException {
        // The play mark is taken after super.start, at the position playback resumes from.
        super.start();
        if (mediaItem != null) {
            mediaItem.mediaPlay(getCurrentPosition());
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        // The stop mark is taken after the player has paused, at the position where it stopped.
        super.pause();
        if (mediaItem != null)
            mediaItem.mediaStop(getCurrentPosition());
    }

    @Override
    public void saveCurrentState() {
        if (mediaItem != null)
            mediaItem.saveCurrentState();
    }

    @Override
    public void suspend() {
        super.suspend();
        if (mediaItem != null)
            mediaItem.mediaStop(getCurrentPosition());
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        if (mediaItem != null) {
            // The stop is recorded at the position before the jump; the seek listener records play
            // again at the new position once the seek completes and playback continues.
            mediaItem.mediaStop(getCurrentPosition());
        }
        super.seekTo(msec);
    }

    @Override
    public void stopPlayback() {
        if (mediaItem != null) {
            // A position of 0 means nothing has played, so the item is force-stopped instead of
            // getting a stop at 0. For example, stopping right after setVideoURI reads 0 and takes
            // the mediaForceStop branch.
            final int currentPosition = getCurrentPosition();
            if (currentPosition > 0)
                mediaItem.mediaStop(currentPosition);
            else
                mediaItem.mediaForceStop();
            mediaItem.close();
        }

        // Cleared so that later callbacks on this view record nothing until a new load creates an
        // item.
        mediaItem = null;
        super.stopPlayback();

        /* Closes any item that a metadata load still running may have created */
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaItem != null) {
                    mediaItem.close();
                    mediaItem = null;
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-creates the thread that onDetachedFromWindow stopped; on the first attach the thread
        // from the constructor is still there and is kept.
        if (handlerThread == null)
            startBackgroundThread();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // quitSafely lets a queued load and the close that stopPlayback posts run first.
        handlerThread.quitSafely();
        // Set to null so the next attach or metadata load starts a new thread.
        handlerThread = null;
    }

    @Override
    public void close() {
        // Closes the current item but leaves the player, the reference and the background thread
        // as they are.
        if (mediaItem != null)
            mediaItem.close();
    }

    /* reads the media metadata on the background thread */
    private void loadMediaMetadata(final String url,
            final Map<String, String> headers) {
        /* A view detached since it was made has no thread until it is attached again */
        if (handlerThread == null)
            startBackgroundThread();

        /* In case we've got pending requests */
        handler.removeCallbacksAndMessages(null);

        /* Ensure we close any pending mediaItem */
        if (mediaItem != null)
            mediaItem.close();

        // The new item is assigned before any metadata is read, so callbacks can report to it even
        // if reading the metadata fails.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mediaItem = ZallavanMediaItem
                            .createItem(new ZallavanMediaSettings());

                    MediaMetadataRetriever meta = new MediaMetadataRetriever();
                    try {

                    if (headers != null)
                        meta.setDataSource(url, headers);
                    else {
                        // Without headers, http and https URLs still use the headers overload with
                        // an empty map; other schemes use the single-argument form.
                        final String uri = Uri.parse(url).getScheme();
                        if ("http".equals(uri) || "https".equals(uri))
                            meta.setDataSource(url, new HashMap<String, String>());
                        else
                            meta.setDataSource(url);
                    }

                    final String title = meta
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                    final String mime = meta
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                    final String durationValue = meta
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // A missing duration becomes 0. A non-numeric value throws, is caught below,
                    // and leaves the item with its empty settings.
                    final long duration = Long.parseLong(durationValue
                            != null ? durationValue
                            : "0");
                    // A HAS_VIDEO value of "yes", in any letter case, marks on-demand video;
                    // anything else, including null, counts as on-demand audio.
                    final MediaType type = "yes"
                            .equalsIgnoreCase(meta
                                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)) ? MediaType.VIDEO_ON_DEMAND
                            : MediaType.AUDIO_ON_DEMAND;

                    // The settings are built only after every value has been read, so a failure
                    // partway through keeps the empty settings from createItem.
                    ZallavanMediaSettings settings = new ZallavanMediaSettings(
                            title, duration, "EmbeddedVideoView", null, "",
                            type, mime);
                    mediaItem.setSettings(settings);

                    } finally {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        meta.release();
                    }
                    meta.release();
                    }

                } catch (Exception e) {
                    // Any failure, including an unusable data source, is only printed, and the
                    // item stays assigned.
                    e.printStackTrace();
                }
            }
        });
    }

    private void startBackgroundThread() {
        /* Setup a background thread for async data fetch */
        handlerThread = new HandlerThread("VideoViewBackgroundThread",
                Process.THREAD_PRIORITY_BACKGROUND);
        // The thread runs at background priority. The handler is bound to its looper, so posted
        // tasks run one at a time, in the order they were posted.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    private void clearDefaultListeners() {
        setOnCompletionListener(null);
        setOnErrorListener(null);
        setOnInfoListener(null);
        setOnPreparedListener(null);
    }
}
