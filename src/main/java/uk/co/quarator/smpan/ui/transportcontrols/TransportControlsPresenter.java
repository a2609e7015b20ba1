/*
 * Drives the player's transport controls scene from player events and forwards scene button
 * presses to the player as commands. The constructor registers the observable listeners, the
 * button handlers and the full-screen listener; detached removes them and attached adds them
 * again. Metadata events pick a media-type setup from the runnable map, which sets isPlaying and
 * the progress formatter. Progress events then store the latest progress, update the live
 * indicator, seek bar and play/pause/stop button, and pass the progress to that formatter. Scrub
 * labels and the seek-bar description read the stored progress and isPlaying to choose between
 * clock time and digital time.
 */
package uk.co.quarator.smpan.ui.transportcontrols;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.CanManageAudioVolume;
import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaEndTime;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.MediaStartTime;
import uk.co.quarator.smpan.transportcontrols.VolumeControlScene;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.ButtonEvent;
import uk.co.quarator.smpan.ui.FormattedTime;
import uk.co.quarator.smpan.ui.SMPTheme;
import uk.co.quarator.smpan.ui.config.UiConfigOptions;
import uk.co.quarator.smpan.ui.config.UiConfigOptionsFactory;
import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;
import uk.co.quarator.smpan.ui.fullscreen.FullScreen;

@SMPUnpublished
public final class TransportControlsPresenter implements AttachmentDetachmentListener, TransportControlsScene.SeekBarContentDescriptionProviding {
    /**
     * Renders the time text for a progress update; the media-type runnables swap in the on-demand
     * or simulcast implementation.
     */
    interface ProgressFormatter {
        /**
         * Does nothing, so progress events before the first mapped metadata still move the seek
         * bar but show no time text.
         */
        ProgressFormatter NO_OP = new ProgressFormatter() {
            @Override
            public void showProgress(MediaProgress mediaProgress, TimeZone timeZone) {
            }
        };

        void showProgress(MediaProgress progress, TimeZone timeZone);
    }

    private AndroidUINavigationController navigationController;
    private CanManageAudioVolume volumeManager;
    private ProgressFormatter progressFormatter = ProgressFormatter.NO_OP;

    private final SMPObservable observable;
    /**
     * Listener instances are kept so that detached and attached can remove and re-add the same
     * objects created in the constructor.
     */
    private SMPObservable.PlayerState.Playing playingListener;
    private SMPObservable.PlayerState.Paused pausedListener;
    private SMPObservable.ProgressListener progressListener;
    private SMPObservable.MetadataListener metadataListener;
    private SMPObservable.PlayerState.Loading loadingListener;
    private SMPObservable.PlayerState.Ended endedListener;

    private final TransportControlsScene scene;
    private final UiConfigOptions uiConfigOptions;
    private final TimeZone timeZone;

    private FullScreen fullScreenListener;
    private SMPCommandable commandable;

    /**
     * Holds the last metadata received and stays null until the first metadata event; the
     * full-screen button and the change check both handle that null.
     */
    private MediaMetadata currentMetadata;
    /**
     * Starts as an all-zero progress, so getProgress, the scrub handlers and the seek-bar
     * description have a value before the first progress event.
     */
    private MediaProgress currentProgress = new MediaProgress(MediaStartTime.fromMilliseconds(0l), MediaPosition.fromMilliseconds(0l), MediaEndTime.fromMilliseconds(0l), false);

    /**
     * Set true by the playing callback and false when leaving playing; progress events change the
     * play/pause/stop button only while it is true.
     */
    private boolean isSimulcast;
    /**
     * Copied from each progress event; updateLiveIndicator reads it, and SimulcastRunnable reads
     * it to decide whether to hide the seek bar.
     */
    private boolean isScrubbable;
    /**
     * The media-type runnables set this flag, true for simulcast and false for on-demand, and it
     * selects clock time or digital time in labels and the seek-bar description.
     */
    private boolean isPlaying;
    private final Map<MediaMetadata.MediaType, Runnable> runnablesByMediaType;

    public TransportControlsPresenter(final TransportControlsScene scene,
                                      SMPCommandable commandable,
                                      SMPObservable observable,
                                      VolumeControlScene volumeControlScene,
                                      CanManageAudioVolume volumeManager,
                                      AndroidUINavigationController navigationController,
                                      UiConfigOptionsFactory uiConfigOptionsFactory,
                                      TimeZone timeZone) {
        // The observable must be assigned before attachListeners, because several observe methods
        // register through this field rather than through their parameter.
        this.observable = observable;
        this.volumeManager = volumeManager;
        // The map's runnables hold this presenter and call back into setPlaying and
        // setProgressFormatter when metadata arrives.
        runnablesByMediaType = createRunnablesByMediaType(scene);

        this.scene = scene;
        this.commandable = commandable;
        this.navigationController = navigationController;
        setButtonListeners(scene, volumeControlScene, navigationController);
        attachListeners(scene, observable);

        // This listener must exist before setupFullScreen runs, because that method registers this
        // instance with the navigation controller.
        this.fullScreenListener = new FullScreen() {
            @Override
            public void exitFullScreen() {
                showEnterFullScreenControls(scene);
            }

            @Override
            public void fullScreenTransitionStart() {
                showExitFullScreenControls(scene);
            }
        };

        setupFullScreen(scene);

        this.uiConfigOptions = uiConfigOptionsFactory.getUiConfigOptions();
        if (uiConfigOptions.displayVolumeIcon()) {
            scene.showVolumeButton();
        } else {
            scene.hideVolumeButton();
        }
        this.timeZone = timeZone;
        // Lets the scene request the seek-bar accessibility text whenever it needs it, through
        // getSeekBarContentDescription.
        scene.setSeekBarContentDescriptionProviding(this);
    }

    void setProgressFormatter(ProgressFormatter progressFormatter) {
        this.progressFormatter = progressFormatter;
    }

    MediaProgress getProgress() {
        return currentProgress;
    }

    boolean isScrubbable() {
        return isScrubbable;
    }

    void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    private void attachListeners(TransportControlsScene scene, SMPObservable observable) {
        observePlaying(scene);
        observePaused(scene);
        observeLoading(scene);
        observeProgress(scene);
        observeMetadata(observable);
        observeEnded(scene, observable);
    }

    private void setupFullScreen(TransportControlsScene scene) {
        // Picks the starting button pair from the controller's current state; later changes arrive
        // through fullScreenListener.
        if (navigationController.isInFullScreen()) {
            showExitFullScreenControls(scene);
        } else {
            showEnterFullScreenControls(scene);
        }

        // In full-screen-only mode the enter button is hidden even after the pair above has been
        // chosen.
        if (navigationController.isInFullScreenOnly()) {
            scene.hideEnterFullScreen();
        }
        navigationController.addFullScreenListener(fullScreenListener);
    }

    private void setButtonListeners(final TransportControlsScene scene,
                                    final VolumeControlScene volumeControlScene,
                                    final AndroidUINavigationController navigationController) {
        scene.addPauseButtonListener(new ButtonEvent() {
            @Override
            public void clicked() {
                commandable.pause();
            }
        });

        scene.addPlayButtonListener(new ButtonEvent() {
            @Override
            public void clicked() {
                commandable.play();
            }
        });

        scene.addStopButtonListener(new ButtonEvent() {
            @Override
            public void clicked() {
                commandable.stop();
            }
        });

        scene.addFullScreenButtonListener(new ButtonEvent() {
            @Override
            public void clicked() {
                // Falls back to the default branding style when no metadata has arrived yet.
                SMPTheme theme = currentMetadata != null ? currentMetadata.getSmpTheme() : new SMPTheme(R.style.smp_branding);
                navigationController.switchToFullScreen(theme);
            }
        });

        scene.addExitFullScreenButtonListener(new ButtonEvent() {
            @Override
            public void clicked() {
                navigationController.exitFullScreen();

            }
        });

        scene.addVolumeButtonListener(new ButtonEvent() {
            @Override
            public void clicked() {
                volumeControlScene.showVolumeControl();
                volumeManager.showVolume();
            }
        });

        scene.addScrubEventListener(new TransportControlsScene.ScrubEventListener() {
            @Override
            public void onTouch(long position) {
                // Seek-bar positions are offsets from the stream start, so the start time is added
                // back before formatting; with a start of 1000 and a touch at 500, the label
                // formats 1500 ms.
                scene.setSeekBarLabelText(formatTime(FormattedTime.fromMilliseconds(position + currentProgress.getStartTimeInMilliseconds())));
                scene.showSeekProgressLabel();
            }

            @Override
            public void onDragTo(long position) {
                scene.setSeekBarLabelText(formatTime(FormattedTime.fromMilliseconds(position + currentProgress.getStartTimeInMilliseconds())));
            }

            @Override
            public void onRelease() {
                scene.hideSeekProgressLabel();
            }

            @Override
            public void jumpBackward() {
                // Steps 10 seconds back from the last reported position, so 25000 ms becomes 15000
                // ms; no bound is applied here.
                commandable.seekTo(MediaPosition.fromMilliseconds(currentProgress.getPositionInMilliseconds() - 10000));
            }

            @Override
            public void jumpForward() {
                commandable.seekTo(MediaPosition.fromMilliseconds(currentProgress.getPositionInMilliseconds() + 10000));
            }

            @Override
            public void scrubTo(long startPosition, long endPosition) {
                // Converts the seek-bar offset back to an absolute position by adding the stream
                // start time, as the touch and drag labels do.
                commandable.seekTo(MediaPosition.fromMilliseconds(startPosition + currentProgress.getStartTimeInMilliseconds()));
            }
        });
    }

    /**
     * In simulcast mode (isPlaying true) this gives a clock-time HH:mm value in the presenter's
     * time zone; otherwise it gives a digital elapsed time.
     */
    private String formatTime(FormattedTime time) {
        String stringTime;
        if (isPlaying) {
            stringTime = time.toHHmmRealTime(timeZone);
        } else {
            stringTime = time.toDigitalTime();
        }

        return stringTime;
    }

    private void observeEnded(final TransportControlsScene scene, SMPObservable observable) {
        observable.addEndedListener(endedListener = new SMPObservable.PlayerState.Ended() {
            @Override
            public void ended() {
                // Ended resets the button to play, in the same way the paused callback does.
                scene.showPlayButtonWithAccessibilityInfo(new AccessibilityViewModel("Play button", "play"));
            }
        });
    }

    private void observeLoading(final TransportControlsScene scene) {
        observable.addLoadingListener(loadingListener = new SMPObservable.PlayerState.Loading() {
            @Override
            public void loading() {
                // Loading shows the pause button; leaving loading changes nothing.
                scene.showPauseButtonWithAccessibilityInfo(new AccessibilityViewModel("Pause button", "pause"));
            }

            @Override
            public void leavingLoading() {
            }
        });
    }

    private void observeMetadata(SMPObservable observable) {
        observable.addMetadataListener(metadataListener = new SMPObservable.MetadataListener() {
            @Override
            public void mediaUpdated(final MediaMetadata metadata) {
                // The setup runs only for a type with a map entry and only when the metadata
                // differs from the last one, so a repeated equal update does not reset the scene.
                if (runnablesByMediaType.containsKey(metadata.getMediaType()) && isMetadataChanged(metadata)) {
                    runnablesByMediaType.get(metadata.getMediaType()).run();
                }
                // The metadata is stored even when no setup ran, so the next comparison and the
                // full-screen theme use the latest value.
                currentMetadata = metadata;
            }
        });
    }

    private boolean isMetadataChanged(MediaMetadata metadata) {
        // Null means no metadata yet, so the first update always counts as a change.
        return currentMetadata == null || !currentMetadata.equals(metadata);
    }

    private void observePaused(final TransportControlsScene scene) {
        observable.addPausedListener(pausedListener = new SMPObservable.PlayerState.Paused() {
            @Override
            public void paused() {
                scene.showPlayButtonWithAccessibilityInfo(new AccessibilityViewModel("Play button", "play"));
            }
        });
    }

    private void observePlaying(final TransportControlsScene scene) {
        observable.addPlayingListener(playingListener = new SMPObservable.PlayerState.Playing() {
            @Override
            public void leavingPlaying() {
                isSimulcast = false;
            }

            @Override
            public void playing() {
                isSimulcast = true;
                // While isPlaying is false (on-demand mode) the pause button is shown here; in
                // simulcast mode the progress handler chooses between pause and stop.
                if (!isPlaying) {
                    scene.showPauseButtonWithAccessibilityInfo(new AccessibilityViewModel("Pause button", "pause"));
                }
            }
        });
    }

    private void observeProgress(final TransportControlsScene scene) {
        observable.addProgressListener(progressListener = new SMPObservable.ProgressListener() {

            @Override
            public void progress(MediaProgress progress) {
                // Stored first so that the scrub handlers, the content description and
                // updateLiveIndicator see this event's values.
                currentProgress = progress;
                long startTime = progress.getStartTimeInMilliseconds();
                // Assigned before updateLiveIndicator is called, because that method reads this
                // field rather than the event.
                isScrubbable = progress.isScrubbableSimulcast();
                if (isScrubbable) {
                    updateLiveIndicator(progress, scene);
                }

                // Scrubbable simulcast gets the seek bar and the pause button; non-scrubbable
                // simulcast gets the stop button, but only when isPlaying is true.
                if (isSimulcast) {
                    if (isScrubbable) {
                        scene.showSeekBar();
                        scene.showPauseButtonWithAccessibilityInfo(new AccessibilityViewModel("Pause button", "pause"));
                    } else if (isPlaying) {
                        scene.showStopButtonWithAccessibilityInfo(new AccessibilityViewModel("Stop button", "stop"));
                    }
                }

                // Coordinates are relative to the start time: a start of 1000, position of 4000
                // and end of 11000 give (3000, 10000).
                scene.showProgress(new TransportControlsScene.ScrubBarCoordinates(progress.getPositionInMilliseconds() - startTime, progress.getEndTimeInMilliseconds() - startTime));
                // The time text comes from the formatter chosen by the last metadata setup, which
                // is NO_OP until that setup runs.
                progressFormatter.showProgress(progress, timeZone);
            }
        });
    }

    @Override
    public void attached() {
        // Adds the listeners created in the constructor to the observable and navigation controller again.
        observable.addPlayingListener(playingListener);
        observable.addPausedListener(pausedListener);
        observable.addProgressListener(progressListener);
        observable.addMetadataListener(metadataListener);
        observable.addLoadingListener(loadingListener);
        observable.addEndedListener(endedListener);
        navigationController.addFullScreenListener(fullScreenListener);
    }

    @Override
    public void detached() {
        // Removes each listener registered in the constructor, so the presenter gets no events
        // while the scene is detached.
        observable.removePlayingListener(playingListener);
        observable.removePausedListener(pausedListener);
        observable.removeProgressListener(progressListener);
        observable.removeMetadataListener(metadataListener);
        observable.removeEndedListener(endedListener);
        navigationController.removeFullScreenListener(fullScreenListener);
        observable.removeLoadingListener(loadingListener);
    }

    /**
     * Shows the position and the end as digital times and ignores the time zone.
     */
    static class OnDemandProgressFormatter implements ProgressFormatter {

        private TransportControlsScene scene;

        public OnDemandProgressFormatter(TransportControlsScene scene) {
            this.scene = scene;
        }

        @Override
        public void showProgress(MediaProgress progress, TimeZone timeZone) {
            scene.showOnDemandProgress(
                    FormattedTime.fromMilliseconds(progress.getPositionInMilliseconds()).toDigitalTime(),
                    FormattedTime.fromMilliseconds(progress.getEndTimeInMilliseconds()).toDigitalTime());
        }
    }

    /**
     * Shows only the position, as a clock time in the given zone.
     */
    static class SimulcastProgressFormatter implements ProgressFormatter {

        private TransportControlsScene scene;

        public SimulcastProgressFormatter(TransportControlsScene scene) {
            this.scene = scene;
        }

        @Override
        public void showProgress(MediaProgress progress, TimeZone timeZone) {
            scene.showSimulcastProgress(FormattedTime.fromMilliseconds(progress.getPositionInMilliseconds()).toHHmmRealTime(timeZone));
        }
    }

    private void showEnterFullScreenControls(TransportControlsScene scene) {
        scene.showEnterFullScreen();
        scene.hideExitFullScreen();
    }

    private void showExitFullScreenControls(TransportControlsScene scene) {
        scene.showExitFullScreen();
        scene.hideEnterFullScreen();
    }

    // Shows the live indicator when a scrubbable stream is within the configured tolerance of its live edge
    void updateLiveIndicator(MediaProgress progress, TransportControlsScene scene) {
        // Non-scrubbable streams always show the indicator; scrubbable ones show it only near the
        // end. For example, an end of 60 s and a position of 55 s leave a 5 s gap, and the
        // indicator shows if that gap is below the configured tolerance.
        if (isScrubbable) {
            MediaPosition currentPosition = progress.getPosition();
            MediaEndTime endTime = progress.getEndTime();
            if (endTime.subtracting(currentPosition).isLessThan(uiConfigOptions.getLiveIndicatorEdgeTolerance())) {
                scene.showLiveIndicator();
            } else {
                scene.hideLiveIndicator();
            }
        } else {
            scene.showLiveIndicator();
        }
    }

    @NotNull
    private HashMap<MediaMetadata.MediaType, Runnable> createRunnablesByMediaType(TransportControlsScene scene) {
        // Each call builds a new map bound to this presenter and the given scene.
        return new MediaTypeRunnableMap(this, scene);
    }

    @Override
    public String getSeekBarContentDescription() {
        // Reads the last stored progress, so the text reflects the latest progress event rather
        // than asking the player.
        FormattedTime formattedTime = FormattedTime.fromMilliseconds(currentProgress.getPositionInMilliseconds());
        String secondPart;
        // isPlaying picks the clock-time form for simulcast and toSentence otherwise, the same
        // split that formatTime uses for scrub labels.
        if (isPlaying) {
            secondPart = formattedTime.toHHmmRealTime(timeZone);
        } else {
            secondPart = formattedTime.toSentence();
        }

        return String.format("Seek position: %s", secondPart);

    }
}
