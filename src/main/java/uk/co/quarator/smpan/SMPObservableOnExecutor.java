/*
 * Wraps another SMPObservable so that each listener callback is delivered on a supplied Executor
 * instead of the thread the wrapped observable fires on. Each add method builds an adapter of the
 * same listener type, registers the adapter with the wrapped observable, and records caller
 * listener to adapter in a per-type WeakHashMap. Each remove method looks the adapter up in that
 * map and removes it from the wrapped observable. Adapters reach the caller's listener only
 * through a WeakReference read when the task runs, so an event whose listener has been collected
 * by then is dropped.
 */
package uk.co.quarator.smpan;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import uk.co.quarator.smpan.annotation.SMPUnpublished;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.playercontroller.media.VideoMediaEncodingMetadata;

@SMPUnpublished
public class SMPObservableOnExecutor implements SMPObservable {

    /**
     * The observable whose events are relayed. Registration and removal reach it with adapters,
     * never with the caller's own listeners.
     */
    private SMPObservable observable;
    /**
     * Runs every forwarded callback. Two events fired in sequence reach listeners in that order
     * only if this executor runs tasks in submission order.
     */
    private Executor executor;

    /**
     * Keys are held weakly, and each value is an adapter that holds its key only through a
     * WeakReference, so an entry disappears once the caller drops its listener. A value that
     * strongly referenced its key would keep the entry alive. Lookups use the listener's equals
     * and hashCode.
     */
    private Map<ProgressListener, ProgressListener> progressListeners = new WeakHashMap<>();
    private Map<PlayerState.Stopped, PlayerState.Stopped> stoppedStates = new WeakHashMap<>();
    private Map<PlayerState.Playing, PlayerState.Playing> playingStates = new WeakHashMap<>();
    private Map<PlayerState.Paused, PlayerState.Paused> pausedStates = new WeakHashMap<>();
    private Map<PlayerState.Ended, PlayerState.Ended> endedStates = new WeakHashMap<>();
    private Map<MetadataListener, MetadataListener> metadataListeners = new WeakHashMap<>();
    private Map<PlayerState.Loading, PlayerState.Loading> loadingStates = new WeakHashMap<>();
    private Map<SubtitlesStatusListener, SubtitlesStatusListener> subtitlesStatusListeners = new WeakHashMap<>();
    private Map<SubtitlesUrlListener, SubtitlesUrlListener> subtitlesUrlListeners = new WeakHashMap<>();
    private Map<AudioTracksListener, AudioTracksListener> audioTrackListeners = new WeakHashMap<>();
    private Map<MediaEncodingListener, MediaEncodingListener> mediaEncodingListeners = new WeakHashMap<>();
    private Map<PlayerState.Unprepared, PlayerState.Unprepared> unpreparedStates = new WeakHashMap<>();
    private Map<PlayerState.Error, PlayerState.Error> errorStates = new WeakHashMap<>();

    /**
     * Both arguments are stored as given with no null check; a null executor fails only when the
     * first event is forwarded.
     */
    public SMPObservableOnExecutor(SMPObservable observable, Executor executor) {
        this.observable = observable;
        this.executor = executor;
    }

    @Override
    public void addProgressListener(ProgressListener progressListener) {
        // The adapter captures this weak reference instead of the listener itself, so neither the
        // adapter nor its map entry keeps the listener in memory.
        final WeakReference<ProgressListener> ref = new WeakReference<>(progressListener);
        // The adapter relays only the progress callback and never calls the caller's listener
        // directly on the firing thread.
        ProgressListener progressListenerAdapter = new ProgressListener() {
            @Override
            public void progress(final MediaProgress mediaProgress) {
                // Hops to the executor and dereferences the listener inside the task, so it is
                // checked at delivery time, not at fire time. Example: progress fires on a player
                // thread, the Runnable is queued, and the executor thread later calls p.progress
                // with the same MediaProgress object.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ProgressListener p = ref.get();
                        if (p != null) {
                            p.progress(mediaProgress);
                        }
                    }
                });
            }
        };
        // Adding the same listener twice registers a second adapter and replaces the map value.
        // The first adapter stays registered with the wrapped observable, keeps delivering, and
        // can no longer be reached by removeProgressListener. The other add methods behave the
        // same way.
        observable.addProgressListener(progressListenerAdapter);
        progressListeners.put(progressListener, progressListenerAdapter);
    }

    @Override
    public void addStoppingListener(PlayerState.Stopped stopped) {
        final WeakReference<PlayerState.Stopped> ref = new WeakReference<>(stopped);
        PlayerState.Stopped stoppedAdapter = new PlayerState.Stopped() {
            @Override
            public void stopped() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Stopped p = ref.get();
                        if (p != null) {
                            p.stopped();
                        }
                    }
                });
            }
        };
        // The wrapped observable sees only the adapter, so the adapter is what must be passed back
        // on removal, which is why the map entry is recorded.
        observable.addStoppingListener(stoppedAdapter);
        stoppedStates.put(stopped, stoppedAdapter);
    }

    @Override
    public void addPlayingListener(PlayerState.Playing playing) {
        final WeakReference<PlayerState.Playing> ref = new WeakReference<>(playing);
        PlayerState.Playing playingAdapter = new PlayerState.Playing() {
            @Override
            public void leavingPlaying() {
                // leavingPlaying and playing are queued as separate tasks; which one reaches the
                // listener first depends on the executor's ordering.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Playing p = ref.get();
                        if (p != null) {
                            p.leavingPlaying();
                        }
                    }
                });
            }

            @Override
            public void playing() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Playing p = ref.get();
                        if (p != null) {
                            p.playing();
                        }
                    }
                });
            }
        };
        observable.addPlayingListener(playingAdapter);
        playingStates.put(playing, playingAdapter);
    }

    @Override
    public void addPausedListener(PlayerState.Paused paused) {
        final WeakReference<PlayerState.Paused> ref = new WeakReference<>(paused);
        PlayerState.Paused pausedAdapter = new PlayerState.Paused() {
            @Override
            public void paused() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Paused p = ref.get();
                        if (p != null) {
                            p.paused();
                        }
                    }
                });
            }
        };
        observable.addPausedListener(pausedAdapter);
        pausedStates.put(paused, pausedAdapter);
    }

    @Override
    public void addEndedListener(PlayerState.Ended ended) {
        final WeakReference<PlayerState.Ended> ref = new WeakReference<>(ended);
        PlayerState.Ended endedAdapter = new PlayerState.Ended() {
            @Override
            public void ended() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Ended e = ref.get();
                        if (e != null) {
                            e.ended();
                        }
                    }
                });
            }
        };
        observable.addEndedListener(endedAdapter);
        endedStates.put(ended, endedAdapter);
    }

    @Override
    public void addMetadataListener(final MetadataListener metadataListener) {

        final WeakReference<MetadataListener> ref = new WeakReference<>(metadataListener);

        // Unlike the other adapters, this lambda calls the instance method dispatchMetadata, so it
        // also captures this wrapper.
        MetadataListener proxyListener = (metadata) -> {
            dispatchMetadata(ref, metadata);
        };

        observable.addMetadataListener(proxyListener);
        // Recorded after registration with the wrapped observable, as in every other add method.
        metadataListeners.put(metadataListener, proxyListener);
    }

    @Override
    public void addLoadingListener(PlayerState.Loading loading) {

        final WeakReference<PlayerState.Loading> ref = new WeakReference<>(loading);

        PlayerState.Loading loadingAdapter = new PlayerState.Loading() {
            @Override
            public void leavingLoading() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // This local shadows the method parameter of the same name; the call
                        // reaches the listener only through the weak reference.
                        PlayerState.Loading loading = ref.get();
                        if (loading != null) {
                            loading.leavingLoading();
                        }
                    }
                });
            }

            @Override
            public void loading() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Loading loading = ref.get();
                        if (loading != null) {
                            loading.loading();
                        }
                    }
                });
            }
        };
        observable.addLoadingListener(loadingAdapter);
        loadingStates.put(loading, loadingAdapter);
    }

    @Override
    public void addSubtitlesStatusListener(final SubtitlesStatusListener subtitlesStatusListener) {
        final WeakReference<SubtitlesStatusListener> ref = new WeakReference<>(subtitlesStatusListener);

        // Each of the four subtitle status callbacks is queued as its own task, so a quick on then
        // off arrives as two separate deliveries in the executor's order.
        SubtitlesStatusListener subtitlesStatusListenerAdapter = new SubtitlesStatusListener() {
            @Override
            public void subtitlesAreOn() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SubtitlesStatusListener p = ref.get();
                        if (p != null) {
                            p.subtitlesAreOn();
                        }
                    }
                });
            }

            @Override
            public void subtitlesAreOff() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SubtitlesStatusListener p = ref.get();
                        if (p != null) {
                            p.subtitlesAreOff();
                        }
                    }
                });
            }

            @Override
            public void subtitlesAreUnavailable() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SubtitlesStatusListener p = ref.get();
                        if (p != null) {
                            p.subtitlesAreUnavailable();
                        }
                    }
                });
            }

            @Override
            public void subtitlesAreAvailable() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        SubtitlesStatusListener p = ref.get();
                        if (p != null) {
                            p.subtitlesAreAvailable();
                        }
                    }
                });
            }
        };
        observable.addSubtitlesStatusListener(subtitlesStatusListenerAdapter);
        subtitlesStatusListeners.put(subtitlesStatusListener, subtitlesStatusListenerAdapter);

    }

    @Override
    public void addSubtitlesUrlListener(final SubtitlesUrlListener subtitlesUrlListener) {
        final WeakReference<SubtitlesUrlListener> ref = new WeakReference<>(subtitlesUrlListener);

        SubtitlesUrlListener subtitlesUrlListenerAdapter = new SubtitlesUrlListener() {
            @Override
            public void subtitlesUrlAvailable(final String url) {
                // The lambda captures the url string and passes it unchanged to the listener when
                // the task runs.
                executor.execute(() -> {
                    SubtitlesUrlListener p = ref.get();
                    if (p != null) {
                        p.subtitlesUrlAvailable(url);
                    }
                });
            }

            @Override
            public void subtitlesUrlUnavailable() {
                executor.execute(() -> {
                    SubtitlesUrlListener p = ref.get();
                    if (p != null) {
                        p.subtitlesUrlUnavailable();
                    }

                });
            }
        };

        observable.addSubtitlesUrlListener(subtitlesUrlListenerAdapter);
        subtitlesUrlListeners.put(subtitlesUrlListener, subtitlesUrlListenerAdapter);

    }

    @Override
    public void addAudioTrackListener(final AudioTracksListener audioTracksListener) {
        final WeakReference<AudioTracksListener> ref = new WeakReference<>(audioTracksListener);

        AudioTracksListener audioTracksListenerAdapter = new AudioTracksListener() {
            @Override
            public void audioTracksAvailable(AudioTracks audioTracks) {
                // The audioTracks argument is effectively final, so the lambda can capture it
                // without a final modifier.
                executor.execute(() -> {
                    AudioTracksListener p = ref.get();
                    if (p != null) {
                        p.audioTracksAvailable(audioTracks);
                    }

                });
            }
        };

        observable.addAudioTrackListener(audioTracksListenerAdapter);
        audioTrackListeners.put(audioTracksListener, audioTracksListenerAdapter);

    }

    @Override
    public void addMediaEncodingListener(final MediaEncodingListener mediaEncodingListener) {
        final WeakReference<MediaEncodingListener> ref = new WeakReference<MediaEncodingListener>(mediaEncodingListener);

        MediaEncodingListener mediaEncodingAdapter = new MediaEncodingListener() {
            @Override
            public void mediaEncodingUpdated(final VideoMediaEncodingMetadata mediaEncodingMetadata) {
                // The same VideoMediaEncodingMetadata reference is handed to the listener on the
                // executor thread, so the firing side and the listener see one object.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        MediaEncodingListener p = ref.get();
                        if (p != null) {
                            p.mediaEncodingUpdated(mediaEncodingMetadata);
                        }

                    }
                });
            }
        };
        observable.addMediaEncodingListener(mediaEncodingAdapter);
        mediaEncodingListeners.put(mediaEncodingListener, mediaEncodingAdapter);
    }

    @Override
    public void removeProgressListener(ProgressListener progressListener) {
        // Looks up the adapter recorded by addProgressListener. If the listener was never added
        // here, or its entry has already been cleared, the map returns null and null is passed to
        // the wrapped observable. The map entry is not removed here; it lasts until the key is
        // collected or replaced by a later add. Every remove method follows this pattern.
        observable.removeProgressListener(progressListeners.get(progressListener));
    }

    @Override
    public void removeStoppingListener(PlayerState.Stopped stopped) {
        observable.removeStoppingListener(stoppedStates.get(stopped));
    }

    @Override
    public void removePlayingListener(PlayerState.Playing playing) {
        observable.removePlayingListener(playingStates.get(playing));
    }

    @Override
    public void removePausedListener(PlayerState.Paused paused) {
        observable.removePausedListener(pausedStates.get(paused));
    }

    @Override
    public void removeEndedListener(PlayerState.Ended ended) {
        observable.removeEndedListener(endedStates.get(ended));
    }

    @Override
    public void removeMetadataListener(MetadataListener metadataListener) {
        observable.removeMetadataListener(metadataListeners.get(metadataListener));
    }

    @Override
    public void removeLoadingListener(PlayerState.Loading loading) {
        observable.removeLoadingListener(loadingStates.get(loading));
    }

    @Override
    public void removeSubtitleStatusListener(SubtitlesStatusListener subtitlesStatusListener) {
        observable.removeSubtitleStatusListener(subtitlesStatusListeners.get(subtitlesStatusListener));
    }

    @Override
    public void removeSubtitlesUrlListener(SubtitlesUrlListener subtitlesUrlListener) {
        observable.removeSubtitlesUrlListener(subtitlesUrlListeners.get(subtitlesUrlListener));
    }

    @Override
    public void removeAudioTrackListener(AudioTracksListener audioTracksListener) {
        observable.removeAudioTrackListener(audioTrackListeners.get(audioTracksListener));
    }

    @Override
    public void removeMediaEncodingListener(MediaEncodingListener mediaEncodingListener) {
        observable.removeMediaEncodingListener(mediaEncodingListeners.get(mediaEncodingListener));
    }

    @Override
    public void addUnpreparedListener(PlayerState.Unprepared unprepared) {
        final WeakReference<PlayerState.Unprepared> ref = new WeakReference<>(unprepared);
        // idle is the only callback this adapter relays, and it is queued like the others.
        PlayerState.Unprepared proxyUnprepared = new PlayerState.Unprepared() {
            @Override
            public void idle() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Unprepared p = ref.get();
                        if (p != null) {
                            p.idle();
                        }
                    }
                });
            }
        };
        observable.addUnpreparedListener(proxyUnprepared);
        unpreparedStates.put(unprepared, proxyUnprepared);
    }

    @Override
    public void removeUnpreparedListener(PlayerState.Unprepared unprepared) {
        // Passes the recorded adapter to the wrapped observable, or null if none was recorded.
        observable.removeUnpreparedListener(unpreparedStates.get(unprepared));
    }

    @Override
    public void addErrorStateListener(PlayerState.Error error) {
        final WeakReference<PlayerState.Error> ref = new WeakReference<>(error);
        PlayerState.Error proxyError = new PlayerState.Error() {
            @Override
            public void error(SMPError error) {
                // Inside this adapter the name error refers to the SMPError argument, not to the
                // outer listener, which is reached only through ref.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Error p = ref.get();
                        if (p != null) {
                            p.error(error);
                        }
                    }
                });
            }

            @Override
            public void leavingError() {
                // leavingError is queued separately from error, so a listener sees them in the
                // order the executor runs them.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        PlayerState.Error p = ref.get();
                        if (p != null) {
                            p.leavingError();
                        }
                    }
                });
            }
        };
        observable.addErrorStateListener(proxyError);
        errorStates.put(error, proxyError);
    }

    @Override
    public void removeErrorStateListener(PlayerState.Error error) {
        observable.removeErrorStateListener(errorStates.get(error));
    }

    /**
     * Package-level accessor that lets same-package code reuse this wrapper's executor without a
     * public getter.
     */
    static Executor getExecutor(SMPObservableOnExecutor observableOnExecutor) {
        return observableOnExecutor.executor;
    }

    private void dispatchMetadata(WeakReference<MetadataListener> weakMetadataListener, MediaMetadata metadata) {
        // Queues delivery so that mediaUpdated runs on the executor thread with the metadata
        // object captured at fire time.
        executor.execute(() -> disposeMetadata(weakMetadataListener, metadata));
    }

    /**
     * Static, so the queued task holds only the weak reference and the metadata, not this wrapper;
     * if the listener has been collected, the update is skipped.
     */
    private static void disposeMetadata(WeakReference<MetadataListener> weakMetadataListener, MediaMetadata metadata) {
        MetadataListener listener = weakMetadataListener.get();
        if (listener != null) {
            listener.mediaUpdated(metadata);
        }
    }

}
