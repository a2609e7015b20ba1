/*
 * Wraps an SMP media player in a FrameLayout that plays one newstream item's video and reports
 * back through a Callback. initialisePlayer creates the player and setContent supplies the item
 * and its watch history. On first use, play builds a PlayRequest asynchronously; startPlayback
 * then attaches the playout window, loads and starts the video. Player events arrive through
 * listeners created once in the constructor, so the same instances can be added and removed, and
 * each posts its callback to the UI thread. The loading and windowAttached flags keep a repeated
 * play from reloading the media or reattaching the window.
 */
package bbc.mobile.news.v3.ui.newstream.items.story.states.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.images.ImageIdTransformer;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.media.SMPFactory;
import bbc.mobile.news.v3.media.SMPPlayRequestCreator;
import bbc.mobile.news.v3.model.VideoHistory;
import bbc.mobile.news.v3.model.app.newstream.NewstreamItem;
import bbc.mobile.news.v3.smp.controls.SMPChromeVisibilityPlugin;
import bbc.mobile.news.v3.smp.workaround.NukeablePeriodicExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import uk.co.quarator.echo.interfaces.Echo;
import uk.co.quarator.rubik.mediaplayer.EchoAVStatisticsProviderFactory;
import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.PlayRequest;
import uk.co.quarator.smpan.media.PlayRequestBuilder;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.ui.EmbeddedWindowPresentation;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.playoutwindow.PlaybackMode;

public class NewstreamSMPVideoView extends FrameLayout implements NewstreamVideoPlayer {

    /**
     * True from the player's first loading state until it goes idle, errors or is replaced; while
     * true, startPlayback resumes instead of calling load again.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    private final NukeablePeriodicExecutor executor = new NukeablePeriodicExecutor();
    private final SMPObservable.PlayerState.Ended endedListener;
    /**
     * One-shot: it reports onPlaying at the first progress past zero, then removes itself together
     * with the error listener.
     */
    private final SMPObservable.ProgressListener startupProgressListener;
    private final SMPObservable.ProgressListener progressForwarder;
    private final SMPObservable.PlayerState.Error errorListener;
    private final SMPObservable.PlayerState.Loading loadingListener;
    private final SMPObservable.PlayerState.Unprepared unpreparedListener;
    @Nullable
    private Echo echo;
    @Nullable
    private PlayRequest playRequest;

    @Inject
    EndpointProvider endpointProvider;

    @Inject
    ImageIdTransformer imageIdTransformer;
    private NewstreamItem item;
    private VideoHistory videoHistory;
    private SMP player;
    /**
     * Reset by initialisePlayer, since each new player needs its own playout window attached.
     */
    private boolean windowAttached;
    private Callback callback;

    public NewstreamSMPVideoView(final Context context) {
        this(context, null);
    }

    public NewstreamSMPVideoView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewstreamSMPVideoView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        endedListener = () -> notifyEnded();
        startupProgressListener = new SMPObservable.ProgressListener() {
            @Override
            public void progress(MediaProgress mediaProgress) {
                // A position above 0 ms is the first sign that frames are playing; a progress
                // event at exactly 0 is ignored.
                if (mediaProgress.getPosition().toMilliseconds() > 0) {
                    post(this::notifyPlaying);
                    player.removeProgressListener(startupProgressListener);
                    player.removeErrorStateListener(errorListener);
                }
            }

            private void notifyPlaying() {
                callback.onPlaying();
            }
        };

        progressForwarder = new SMPObservable.ProgressListener() {
            private void notifyProgress(final MediaProgress mediaProgress) {
                callback.onProgress(mediaProgress);
            }

            @Override
            public void progress(final MediaProgress progress) {
                // Forwards every progress tick to the callback, posted so the callback runs on the
                // UI thread.
                post(() -> notifyProgress(progress));
            }
        };

        errorListener = new SMPObservable.PlayerState.Error() {
            @Override
            public void error(final SMPError smpError) {
                // Detaches every listener and clears loading, so a later play starts from a fresh
                // load.
                post(() -> notifyError(smpError));

                // Remove the listeners once an error has occurred
                player.removeProgressListener(startupProgressListener);
                player.removeErrorStateListener(errorListener);
                player.removeUnpreparedListener(unpreparedListener);
                player.removeEndedListener(endedListener);
                player.removeProgressListener(progressForwarder);
                loading.set(false);
            }

            private void notifyError(final SMPError smpError) {
                callback.onError(smpError.message());
            }

            @Override
            public void leavingError() {
            }
        };

        loadingListener = new SMPObservable.PlayerState.Loading() {
            @Override
            public void loading() {
                loading.set(true);
                // Removed after the first loading event, because the flag only needs to flip to
                // true once per load.
                player.removeLoadingListener(this);
            }

            @Override
            public void leavingLoading() {
            }
        };

        unpreparedListener = new SMPObservable.PlayerState.Unprepared() {
            @Override
            public void idle() {
                loading.set(false);
                player.removeUnpreparedListener(this);
                player.removeEndedListener(endedListener);
            }
        };

        ((BBCNewsApp) context.getApplicationContext()).getApplicationInjector().inject(this);
    }

    @Override
    public View root() {
        return this;
    }

    @Override
    public void setListener(final Callback callback) {
        this.callback = callback;
    }

    /**
     * Needs player and playRequest set; called from play and from onPlayRequestBuilt.
     */
    private void startPlayback() {
        // The playout window is attached to this view at most once for each player.
        if (!windowAttached) {
            EmbeddedWindowPresentation embeddedWindowPresentation = new EmbeddedWindowPresentation(false, 0f);
            player.embeddedPlayoutWindow(playRequest, embeddedWindowPresentation).attachToViewGroup(this);

            windowAttached = true;
        }

        if (!loading.get()) {
            // The loading, unprepared and ended listeners are registered only alongside a fresh
            // load; the loading and unprepared ones remove themselves.
            player.load(playRequest);
            player.addLoadingListener(loadingListener);
            player.addUnpreparedListener(unpreparedListener);
            player.addEndedListener(endedListener);
        }

        // Progress and error listeners are added on every call, so they are in place again on a
        // resume after the startup listener has removed itself.
        player.addProgressListener(progressForwarder);
        player.addProgressListener(startupProgressListener);
        player.addErrorStateListener(errorListener);

        player.play();
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void initialisePlayer(final Echo echo, final TopFurnitureCallback callback) {
        // Stops any earlier player before replacing it. windowAttached and loading are reset so
        // the next startPlayback attaches a window and loads anew, while playRequest is kept.
        if (player != null) {
            player.stop();
        }

        player = SMPFactory.createSMPForNewstream(getContext(), new SMPChromeVisibilityPlugin.Factory(callback));
        windowAttached = false;
        loading.set(false);
        this.echo = echo;
    }

    @Override
    @SuppressLint("CheckResult")
    public void play() {
        if (player != null) {
            // The first play with an echo builds the request asynchronously and starts playback
            // when it arrives; later calls reuse the stored request.
            if (playRequest == null && echo != null) {
                new SMPPlayRequestCreator(imageIdTransformer, endpointProvider, new EchoAVStatisticsProviderFactory(echo))
                        .create(item.getHolderImageId(), getWidth(), item.getVPID(), false, true, new SMPTheme(R.style.SMPNewstream_NoFullscreenButton))
                        .subscribe(this::onPlayRequestBuilt);
            } else {
                startPlayback();
            }
        }
    }

    private PlayRequest buildPlayRequest(PlayRequestBuilder playRequestBuilder) {
        final boolean isPortrait = item.isPortraitSafe();
        // Portrait-safe items fill the view by cropping; others are fitted whole.
        playRequestBuilder.with(isPortrait ? PlaybackMode.PLAYBACK_MODE_CENTER_CROP : PlaybackMode.PLAYBACK_MODE_CENTER_FIT);

        // Resumes from the saved watched duration unless the history state is 2; for example,
        // 42000 ms starts playback 42 s in.
        if (videoHistory != null && videoHistory.getState() != 2) {
            playRequestBuilder.with(MediaPosition.fromMilliseconds(videoHistory.getWatchedDuration()));
        }

        // Autoplay stays off because startPlayback calls play itself after loading.
        playRequestBuilder.withAutoplay(false);
        return playRequestBuilder.build();
    }

    private void notifyEnded() {
        if (callback != null) {
            callback.onEnded();
        }
    }

    /**
     * Pauses and rewinds to 0 ms without stopping, so the loaded media stays ready.
     */
    @Override
    public void reset() {
        if (player != null) {
            player.pause();
            player.seekTo(MediaPosition.fromMilliseconds(0L));
        }
    }

    @Override
    public void setContent(final NewstreamItem item, final VideoHistory videoHistory) {
        this.item = item;
        this.videoHistory = videoHistory;
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
            // Periodic tasks are stopped together with the player, and only when a player exists.
            executor.stopAllRunnables();
        }
    }

    private void onPlayRequestBuilt(PlayRequestBuilder builder) throws Exception {
        this.playRequest = buildPlayRequest(builder);
        startPlayback();
    }
}
