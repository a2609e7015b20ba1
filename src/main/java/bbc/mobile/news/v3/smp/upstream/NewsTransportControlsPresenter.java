/*
 * Connects a TransportControlsScene to the player. Button and scrub events become SMPCommandable
 * calls, and SMPObservable callbacks update the scene. Callbacks share state through fields.
 * Metadata picks the media type, which sets isAudioOnly and the progress displayer. Progress
 * records the start offset and duration that the scrub and position handlers add or subtract. The
 * constructor registers five observable listeners, and a() removes those same five instances.
 */
package bbc.mobile.news.v3.smp.upstream;

import bbc.mobile.news.v3.R;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import uk.co.quarator.smpan.CanManageAudioVolume;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.DetachmentListener;
import uk.co.quarator.smpan.ui.FormattedTime;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.config.UiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.fullscreen.UINavigationController;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

public final class NewsTransportControlsPresenter implements DetachmentListener {

    /**
     * A media type with no entry leaves isAudioOnly and the current displayer unchanged.
     */
    private final Map<MediaMetadata.MediaType, Runnable> mediaTypeActions;
    private final TransportControlsScene transportControlsScene;
    private SMPObservable.ProgressListener progressListener;
    private SMPObservable.LatestMediaPositionListener latestPositionListener;
    private SMPObservable.MetadataListener metadataListener;
    private SMPObservable.PlayerState.Paused pausedListener;
    /**
     * Set by the playing callbacks. Progress updates change panel visibility only while this is
     * true.
     */
    private boolean isPlaying;
    private final boolean isCompactLayout;
    private final boolean hideOnComplete;
    private SMPObservable.PlayerState.Playing playingListener;
    private CanManageAudioVolume volumeManager;
    private MediaMetadata mediaMetadata;
    private final SMPObservable smpObservable;
    /**
     * Taken from progress.f() on each update and zero before the first one. Scrub positions are
     * relative to it, so it is added back before seeking and subtracted when the bar is drawn.
     */
    private long mediaStartPosition;
    private long mediaDuration;
    private boolean isAudioOnly;
    private SMPCommandable commandable;
    private final TimeZone timeZone;
    private MediaProgressDisplayer progressDisplayer = MediaProgressDisplayer.NO_OP;

    public NewsTransportControlsPresenter(
            final TransportControlsScene transportControlsScene,
            SMPCommandable commandable,
            SMPObservable smpObservable,
            VolumeControlScene volumeControlScene,
            CanManageAudioVolume volumeManager,
            final UINavigationController navigationController,
            UiConfigOptionsFactory uiConfigOptionsFactory,
            final PlayoutWindowComposer.TransportControlsProvider transportControlsProvider,
            TimeZone timeZone) {


        this.smpObservable = smpObservable;
        this.volumeManager = volumeManager;

        this.mediaTypeActions = new HashMap<MediaMetadata.MediaType, Runnable>() {
            {
                // MediaType.a turns on audio-only mode and uses the simulcast displayer.
                // MediaType.b turns it off and uses the VOD displayer.
                put(MediaMetadata.MediaType.a, new Runnable() {
                    @Override
                    public void run() {
                        transportControlsScene.j();
                        isAudioOnly = true;
                        // A new displayer replaces the old one on every metadata update of this
                        // type.
                        progressDisplayer = transportControlsProvider.createSimulcastProgressDisplayer(transportControlsScene);
                    }
                });
                put(MediaMetadata.MediaType.b, new Runnable() {
                    @Override
                    public void run() {
                        transportControlsScene.l();
                        isAudioOnly = false;
                        progressDisplayer = transportControlsProvider.createVodProgressDisplayer(transportControlsScene);
                    }
                });
            }
        };

        this.transportControlsScene = transportControlsScene;
        this.commandable = commandable;
        // The bound callbacks read isCompactLayout, hideOnComplete and timeZone only when events
        // fire, which is why those fields can be assigned after binding.
        bindButtons(transportControlsScene, volumeControlScene, navigationController);
        bindControls(transportControlsScene, smpObservable);

        // Chosen once at construction between the o()/n() pair and the m()/p() pair. Later changes
        // to the controller are not re-read.
        if(navigationController.c()) {
            transportControlsScene.o();
            transportControlsScene.n();
        } else {
            transportControlsScene.m();
            transportControlsScene.p();
        }
        isCompactLayout = uiConfigOptionsFactory.a().a();
        hideOnComplete = uiConfigOptionsFactory.a().b();
        this.timeZone = timeZone;
    }

    private void bindButtons(final TransportControlsScene transportControlsScene, final VolumeControlScene scene, final UINavigationController navigationController) {
        transportControlsScene.a(new ButtonEvent() {
            @Override
            public void clicked() {
                commandable.pause();
            }
        });

        transportControlsScene.b(new ButtonEvent() {
            @Override
            public void clicked() {
                commandable.play();
            }
        });

        transportControlsScene.c(new ButtonEvent() {
            @Override
            public void clicked() {
                commandable.stop();
            }
        });

        transportControlsScene.e(new ButtonEvent() {
            @Override
            public void clicked() {
                // Uses the smp_branding style until the first metadata update has arrived.
                SMPTheme currentTheme = mediaMetadata != null
                    ? mediaMetadata.k()
                    : new SMPTheme(R.style.smp_branding);

                navigationController.a(currentTheme);
            }
        });

        transportControlsScene.f(new ButtonEvent() {
            @Override
            public void clicked() {
                navigationController.b();
            }
        });

        transportControlsScene.d(new ButtonEvent() {
            @Override
            public void clicked() {
                scene.a();
                volumeManager.showVolume();
            }
        });

        transportControlsScene.a(new TransportControlsScene.ScrubEventListener() {

            @Override
            public void a(long mediaPositionInMilliseconds, long mediaDurationInMilliseconds) {
                // Example: with a start of 3600000 ms and a bar position of 60000, this seeks to
                // 3660000. The duration argument is not used.
                commandable.seekTo(MediaPosition.a(mediaStartPosition + mediaPositionInMilliseconds));
            }

            @Override
            public void a(long value) {
                // The label shows the absolute position, formatted the same way as progress for
                // the current media type.
                transportControlsScene.setSeekBarLabelText(formatTime(FormattedTime.a(mediaStartPosition + value)));
                transportControlsScene.h();
            }

            @Override
            public void a() {
                transportControlsScene.i();
            }

            @Override
            public void b(long value) {
                transportControlsScene.setSeekBarLabelText(formatTime(FormattedTime.a(mediaStartPosition + value)));
            }
        });
    }

    private String formatTime(FormattedTime time) {
        // Audio-only media is labelled in the constructor's timeZone. Other media use the
        // zone-less form.
        return isAudioOnly?time.a(timeZone):time.a();
    }

    private void bindControls(TransportControlsScene transportControlsScene, SMPObservable smpObservable) {
        bindPlayingState(transportControlsScene);
        bindPausedState(transportControlsScene);
        bindProgress(transportControlsScene);
        bindMetadata(smpObservable);
    }

    private void bindMetadata(SMPObservable smpObservable) {
        metadataListener = new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(MediaMetadata metadata) {
                // Stored before the lookup, so the theme button sees the newest metadata even when
                // its type has no action.
                mediaMetadata = metadata;

                if (mediaTypeActions.containsKey(mediaMetadata.i())) {
                    mediaTypeActions.get(mediaMetadata.i()).run();
                }
            }
        };
        smpObservable.addMetadataListener(metadataListener);
    }

    private void bindPlayingState(final TransportControlsScene transportControlsScene) {
        playingListener = new SMPObservable.PlayerState.Playing() {
            @Override
            public void playing() {
                isPlaying = true;
                // Audio-only playback skips e(). The layout flag then picks q() or r() on every
                // playing callback.
                if(!isAudioOnly) transportControlsScene.e();
                if(isCompactLayout) transportControlsScene.q(); else transportControlsScene.r();
            }

            @Override
            public void leavingPlaying() {
                // Only clears the flag. The scene is left as it is.
                isPlaying = false;
            }
        };
        smpObservable.addPlayingListener(playingListener);
    }

    private void bindPausedState(final TransportControlsScene transportControlsScene) {
        pausedListener = new SMPObservable.PlayerState.Paused() {
            @Override
            public void paused() {
                transportControlsScene.f();
            }
        };
        smpObservable.addPausedListener(pausedListener);
    }

    private void bindProgress(final TransportControlsScene transportControlsScene) {
        progressListener = new SMPObservable.ProgressListener() {
            @Override
            public void progress(MediaProgress progress) {
                // Recorded on every update, whether or not playback is active, so scrub handlers
                // always use the newest offset.
                mediaStartPosition = progress.f();
                mediaDuration = progress.b();

                if(isPlaying) {
                    // Completion wins: when progress.h() holds and hideOnComplete is set, k() runs
                    // and g() is skipped, even for audio.
                    if(progress.h() && hideOnComplete) {
                        transportControlsScene.k();
                    } else if(isAudioOnly) {
                        transportControlsScene.g();
                    }
                }
                // Example: with f() = 1000, e() = 5000 and b() = 61000, the bar gets position 4000
                // of length 60000.
                transportControlsScene.a(new TransportControlsScene.ScrubBarCoordinates(progress.e() - mediaStartPosition, progress.b() - mediaStartPosition));
                // Still NO_OP if no metadata with a mapped type has arrived.
                progressDisplayer.display(progress);
            }
        };

        latestPositionListener = new SMPObservable.LatestMediaPositionListener() {
            @Override
            public void latestMediaPosition(MediaPosition mediaPosition) {
                // Uses the duration and start stored by the last progress update. Before any
                // update both are zero, so the bar gets the raw position against length zero.
                transportControlsScene.a(new TransportControlsScene.ScrubBarCoordinates(mediaPosition.b() - mediaStartPosition, mediaDuration - mediaStartPosition));
            }
        };

        smpObservable.addProgressListener(progressListener);
        smpObservable.addLatestMediaPositionListener(latestPositionListener);
    }

    @Override
    public void a() {
        // Removes the exact listener instances registered by bindControls. The button and scrub
        // listeners set on the scene are left in place.
        smpObservable.removePlayingListener(playingListener);
        smpObservable.removePausedListener(pausedListener);
        smpObservable.removeProgressListener(progressListener);
        smpObservable.removeMetadataListener(metadataListener);
        smpObservable.removeLatestMediaPositionListener(latestPositionListener);
    }
}
