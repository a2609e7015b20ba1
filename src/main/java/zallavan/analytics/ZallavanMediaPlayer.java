/*
 * Extends the platform MediaPlayer so that each playback transition is also reported to a
 * ZallavanMediaItem, together with the current position. Reported transitions are play, stop,
 * buffering start and end, and a forced stop. Each setDataSource overload first passes its source
 * to loadMetadata. loadMetadata posts a task to a private HandlerThread, and that task replaces
 * mediaItem with a fresh item whose settings come from MediaMetadataRetriever. Until that task
 * runs, the item is null or belongs to the earlier source, so every report checks for null. User
 * listeners are wrapped so the internal listener field runs first and the user's second. release()
 * ends reporting, clears those fields and stops the background thread.
 */
package zallavan.analytics;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps MediaPlayer and reports playback events (play, stop, buffering) to a ZallavanMediaItem.
 * The item is rebuilt on a background thread each time a data source is set.
 */
public class ZallavanMediaPlayer extends MediaPlayer implements IZallavanMediaPlayer
{
    /**
     * Reports play again after a seek that finished while playing. Paired with seekTo, a seek from
     * 10 s to 40 s during playback becomes mediaStop(10000), then mediaPlay(40000).
     */
    private MediaPlayer.OnSeekCompleteListener seekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (isPlaying() && mediaItem != null) {
                mediaItem.mediaPlay(getCurrentPosition());
            }
        }
    };
    /**
     * Maps platform info codes to item events. Its false result is ignored by the wrapper from
     * setOnInfoListener, which returns only the user listener's answer.
     */
    private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (mediaItem == null) {
                return false;
            }
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                mediaItem.mediaPlay(getCurrentPosition());
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                mediaItem.mediaStartBuffering(getCurrentPosition());
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                // A buffering end is reported as play only if playback is actually running, so a
                // paused player that finishes buffering stays reported as stopped.
                mediaItem.mediaStopBuffering();
                if (isPlaying()) {
                    mediaItem.mediaPlay(getCurrentPosition());
                }
            }
            return false;
        }
    };
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mediaItem != null) {
                mediaItem.mediaStop(getCurrentPosition());
            }
        }
    };
    /**
     * Errors are reported as a stop at the current position. Whether the error counts as handled
     * is decided by the user listener through the wrapper.
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (mediaItem != null) {
                mediaItem.mediaStop(getCurrentPosition());
            }
            return false;
        }
    };
    /**
     * Reports play only if the player is already running when preparation ends. It then overwrites
     * the metadata duration with the prepared player's duration in ms, but only if the background
     * task has already set settings.
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (mediaItem != null) {
                if (mp.isPlaying()) {
                    mediaItem.mediaPlay(getCurrentPosition());
                }
                if (mediaItem.getSettings() != null) {
                    mediaItem.getSettings().setDuration(mp.getDuration());
                }
            }
        }
    };

    /**
     * Written on the background thread and read from platform callbacks and public calls, hence
     * volatile. It stays null until the first metadata task runs.
     */
    private volatile ZallavanMediaItem mediaItem;
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Set from entry into loadMetadata until its background task ends. While it is set, further
     * loadMetadata calls post nothing.
     */
    private volatile boolean loading = false;

    public ZallavanMediaPlayer()
    {
        super();
        // Installing wrappers with null user listeners routes platform callbacks to the internal
        // listener fields even if the caller never sets a listener. Field initializers have
        // already run here, so those fields are set.
        setOnCompletionListener(null);
        setOnErrorListener(null);
        setOnInfoListener(null);
        setOnPreparedListener(null);
        setOnSeekCompleteListener(null);
        // Must happen before any setDataSource call, because loadMetadata posts to this handler.
        startBackgroundThread();
    }

    public static ZallavanMediaPlayer create(Context context, Uri uri) {
        return create(context, uri, null);
    }

    public static ZallavanMediaPlayer create(Context context, Uri uri, SurfaceHolder holder) {
        return create(context, uri, holder, null, 0);
    }

    /**
     * Builds, configures and synchronously prepares a player. An IOException,
     * IllegalArgumentException or SecurityException is logged, the partly built player is released
     * and null is returned instead of throwing. Missing audio attributes are replaced by
     * default-built ones.
     */
    public static ZallavanMediaPlayer create(Context context, Uri uri,
                                        SurfaceHolder holder, AudioAttributes audioAttributes,
                                        int audioSessionId) {
        ZallavanMediaPlayer mp = null;
        try {
            mp = new ZallavanMediaPlayer();

            final AudioAttributes aa = audioAttributes != null ? audioAttributes :
                    new AudioAttributes.Builder().build();
            mp.setAudioAttributes(aa);
            mp.setAudioSessionId(audioSessionId);

            mp.setDataSource(context, uri);
            if (holder != null) {
                mp.setDisplay(holder);
            }
            mp.prepare();
            return mp;
        } catch (IOException ex) {
            Log.d("ZallavanMediaPlayer", "create failed:" , ex);
            // fall through
        } catch (IllegalArgumentException ex) {
            Log.d("ZallavanMediaPlayer", "create failed:", ex);
            // fall through
        } catch (SecurityException ex) {
            Log.d("ZallavanMediaPlayer", "create failed:", ex);
        }
        // This runs the overridden release(), so it also reports to any existing item and quits
        // the background thread.
        if (mp != null) {
            mp.release();
        }
        return null;
    }

    public static ZallavanMediaPlayer create(Context context, int resid) {
        return create(context, resid, null, 0);
    }

    public static ZallavanMediaPlayer create(Context context, int resid, AudioAttributes audioAttributes, int audioSessionId) {
        ZallavanMediaPlayer mp = null;
        try {
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(resid);
            // A null descriptor returns before any player or background thread is created, so
            // nothing needs releasing.
            if (afd == null) return null;

            mp = new ZallavanMediaPlayer();

            final AudioAttributes aa = audioAttributes != null ? audioAttributes :
                    new AudioAttributes.Builder().build();
            mp.setAudioAttributes(aa);
            mp.setAudioSessionId(audioSessionId);

            try {
                // Goes through this class's descriptor overload, so metadata is read from the same
                // slice of the package file as playback.
                mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            } finally {
                // The descriptor is closed once setDataSource has returned or thrown.
                afd.close();
            }
            mp.prepare();
            return mp;
        } catch (IOException ex) {
            Log.d("ZallavanMediaPlayer", "create failed:", ex);
            // fall through
        } catch (IllegalArgumentException ex) {
            Log.d("ZallavanMediaPlayer", "create failed:", ex);
            // fall through
        } catch (SecurityException ex) {
            Log.d("ZallavanMediaPlayer", "create failed:", ex);
            // fall through
        }
        if (mp != null) {
            mp.release();
        }
        return null;
    }

    /**
     * The background task uses the first usable source in this order: the path (with headers, then
     * http/https with an empty map, then plain), then the descriptor slice, then the
     * MediaDataSource, then the URI (as a string with headers, otherwise through the context).
     */
    private void loadMetadata(Context context, Uri uri, String aPath, FileDescriptor aFd, MediaDataSource aMds, Map<String, String> headers, long aOffset, long aLength) {
        // A call made while an earlier task is still pending or running is dropped, so no new item
        // is built for this source.
        if (loading) {
            return;
        }
        loading = true;
        // The previous item is closed on the calling thread, before its replacement is built on
        // the background thread.
        if (mediaItem != null) {
            mediaItem.close();
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = null;
                try {
                    // The new item is published before extraction, so callbacks during extraction
                    // report to it with settings not yet filled. If extraction fails, setSettings
                    // never runs and the item keeps what createItem gave it.
                    mediaItem = ZallavanMediaItem.createItem(new ZallavanMediaSettings());

                    retriever = new MediaMetadataRetriever();
                    if (headers != null && aPath != null) {
                        retriever.setDataSource(aPath, headers);
                    } else if (aPath != null) {
                        String scheme = Uri.parse(aPath).getScheme();
                        // The one-argument retriever overload takes a local file path, so http and
                        // https paths use the header-taking overload with an empty map.
                        if ("http".equals(scheme) || "https".equals(scheme)) {
                            retriever.setDataSource(aPath, new HashMap<String, String>());
                        } else {
                            retriever.setDataSource(aPath);
                        }
                    } else if (aFd != null) {
                        retriever.setDataSource(aFd, aOffset, aLength);
                    } else if (aMds != null) {
                        retriever.setDataSource(aMds);
                    } else if (uri != null && context != null && headers != null) {
                        retriever.setDataSource(uri.toString(), headers);
                    } else if (uri != null && context != null) {
                        retriever.setDataSource(context, uri);
                    } else {
                        // No usable source ends the task and leaves the new item without metadata.
                        // The finally block still clears loading.
                        return;
                    }
                    String title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                    String mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                    String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // A missing duration becomes 0. A non-numeric one throws
                    // NumberFormatException, which is caught below, so no settings are stored.
                    long duration = Long.parseLong(durationStr == null ? "0" : durationStr);
                    String hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
                    // Only a has-video value of "yes", in any case, marks video. Anything else,
                    // including null, marks audio.
                    ZallavanMediaSettings.MediaType type = "yes".equalsIgnoreCase(hasVideo) ? ZallavanMediaSettings.MediaType.VIDEO_ON_DEMAND : ZallavanMediaSettings.MediaType.AUDIO_ON_DEMAND;
                    // The category is empty and the player ID null, which the constructor turns
                    // into an empty string. A null title or mime also becomes an empty string
                    // there.
                    ZallavanMediaSettings settings = new ZallavanMediaSettings(title, duration, "EmbeddedMediaPlayer", null, "", type, mime);
                    mediaItem.setSettings(settings);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (retriever != null) {
                        try {
                            if (Build.VERSION.SDK_INT >= 29) {
                                retriever.release();
                            }
                            retriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Cleared in finally so that a failed extraction still lets the next
                    // setDataSource load metadata.
                    loading = false;
                }
            }
        });
    }

    private void startBackgroundThread() {
        handlerThread = new HandlerThread("MediaPlayerBackgroundThread",
                Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        // getLooper waits until the started thread has prepared its looper, so the handler is
        // bound to a live looper.
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Closes only the current item. It neither releases the player nor quits the background
     * thread.
     */
    @Override
    public void close() {
        if (mediaItem != null) {
            mediaItem.close();
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        // The platform pause runs first, so the reported position is where playback halted.
        super.pause();
        if (mediaItem != null) {
            mediaItem.mediaStop(getCurrentPosition());
        }
    }

    @Override
    public void release() {
        if (mediaItem != null) {
            int position = getCurrentPosition();
            // A position above 0 is reported as a normal stop there. At 0, for example when
            // nothing was played, a forced stop is reported instead.
            if (position > 0) {
                mediaItem.mediaStop(position);
            } else {
                mediaItem.mediaForceStop();
            }
            mediaItem.close();
        }
        // The wrappers stay installed, but with these fields cleared, any later callback reaches
        // only the user listeners.
        seekCompleteListener = null;
        infoListener = null;
        completionListener = null;
        errorListener = null;
        preparedListener = null;
        // quitSafely lets an already-posted metadata task finish before the looper stops; later
        // posts are not run.
        handlerThread.quitSafely();
        super.release();
    }

    @Override
    public void reset() {
        // Reports and closes before the platform reset, while getCurrentPosition still refers to
        // the old source.
        if (mediaItem != null) {
            mediaItem.mediaStop(getCurrentPosition());
            mediaItem.close();
        }
        super.reset();
    }

    /**
     * Reached for attached players through ZallavanMediaSession.saveAllStates. It forwards to the
     * current item, if one exists.
     */
    @Override
    public void saveCurrentState() {
        if (mediaItem != null) {
            mediaItem.saveCurrentState();
        }
    }

    @Override
    public void seekTo(int msec) throws IllegalStateException {
        // The stop is reported at the pre-seek position. onSeekComplete reports play at the new
        // position if playback continues.
        if (mediaItem != null) {
            mediaItem.mediaStop(getCurrentPosition());
        }
        super.seekTo(msec);
    }

    /**
     * Same stop-then-play reporting as the one-argument seekTo, for the overload that takes a seek
     * mode.
     */
    @Override
    public void seekTo(long msec, int mode) {
        if (mediaItem != null) {
            mediaItem.mediaStop(getCurrentPosition());
        }
        super.seekTo(msec, mode);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void setDataSource(MediaDataSource dataSource) throws IllegalArgumentException, IllegalStateException {
        // Metadata loading is posted before the platform call, so it stays queued even if the
        // platform rejects the source.
        loadMetadata(null, null, null, null, dataSource, null, 0, 0);
        super.setDataSource(dataSource);
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // Below API 26 metadata is loaded here. From 26 this overload loads none itself, and
        // loading happens only if the four-argument overload below runs.
        if (Build.VERSION.SDK_INT < 26) {
            loadMetadata(context, uri, null, null, null, headers, 0, 0);
        }
        super.setDataSource(context, uri, headers);
    }

    @Override
    @TargetApi(26)
    public void setDataSource(Context context, Uri uri,
                              Map<String, String> headers,
                              List<HttpCookie> cookies) throws IOException {
        // Cookies go only to the player; the retriever receives the headers alone.
        loadMetadata(context, uri, null, null, null, headers, 0, 0);
        super.setDataSource(context, uri, headers, cookies);
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException {
        // The same descriptor, offset and length go to both the retriever and the player.
        loadMetadata(null, null, null, fd, null, null, offset, length);
        super.setDataSource(fd, offset, length);
    }

    @Override
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // An http or https path is opened by the retriever as well as by the player.
        loadMetadata(null, null, path, null, null, null, 0, 0);
        super.setDataSource(path);
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener userListener) {
        // Each wrapper calls the internal listener first and the user's second. Setting a new user
        // listener replaces only the user part.
        super.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completionListener != null) {
                    completionListener.onCompletion(mp);
                }
                if (userListener != null) {
                    userListener.onCompletion(mp);
                }
            }
        });
    }

    @Override
    public void setOnErrorListener(final OnErrorListener userListener) {
        super.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (errorListener != null) {
                    errorListener.onError(mp, what, extra);
                }
                // The internal result is discarded. The platform sees true only when a user
                // listener exists and reports the error as handled.
                return userListener != null && userListener.onError(mp, what, extra);
            }
        });
    }

    @Override
    public void setOnInfoListener(final OnInfoListener userListener) {
        super.setOnInfoListener(new OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (infoListener != null) {
                    infoListener.onInfo(mp, what, extra);
                }
                return userListener != null && userListener.onInfo(mp, what, extra);
            }
        });
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener userListener) {
        super.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
                if (userListener != null) {
                    userListener.onPrepared(mp);
                }
            }
        });
    }

    @Override
    public void setOnSeekCompleteListener(final OnSeekCompleteListener userListener) {
        super.setOnSeekCompleteListener(new OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete(mp);
                }
                if (userListener != null) {
                    userListener.onSeekComplete(mp);
                }
            }
        });
    }

    @Override
    public void start() throws IllegalStateException {
        // Play is reported only after super.start() returns, so nothing is sent if starting throws
        // IllegalStateException.
        super.start();
        if (mediaItem != null) {
            mediaItem.mediaPlay(getCurrentPosition());
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        // Reported after the platform stop, at the position where playback ended.
        super.stop();
        if (mediaItem != null) {
            mediaItem.mediaStop(getCurrentPosition());
        }
    }
}
