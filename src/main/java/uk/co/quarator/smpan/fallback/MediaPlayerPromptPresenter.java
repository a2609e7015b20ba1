/*
 * Watches the player for a playable-content-not-available error and reacts in one of two ways. If
 * the detection helper reports the media player as installed, it stops playback and passes the
 * last metadata it received to the fallback action. If not, it records a shown statistic and
 * displays the prompt. The neutral button records a cancellation, hides the prompt and stops
 * playback. The positive button opens the store listing for a fixed package and stops playback.
 * Listeners are registered in the constructor, removed and added again on attach, and removed on
 * detach.
 */
package uk.co.quarator.smpan.fallback;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.errors.PlayableContentNotAvailableError;
import uk.co.quarator.smpan.media.errors.SMPError;
import uk.co.quarator.smpan.media.model.MediaMetadata;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindow;

@Deprecated
final class MediaPlayerPromptPresenter implements PlayoutWindow.Plugin {

    private final PromptView promptView;
    private final PromptViewModel promptViewModel;
    private final MarketPlace marketPlace;
    private final SMPCommandable smpCommandable;
    private final SMPObservable smpObservable;
    private NoPlayableContentFallbackAction noPlayableContentFallbackAction;
    /**
     * Created once and kept, so it holds the latest metadata across detach and attach.
     */
    private RecordingMetadataListener metadataListener;
    private MediaPlayerPromptStats stats;

    /**
     * Kept as a field so that the same instance can be removed later in attachPlugin and
     * detachPlugin.
     */
    private final SMPObservable.PlayerState.Error errorStateListener;

    public MediaPlayerPromptPresenter(
            final PromptView promptView,
            PromptViewModel promptViewModel,
            MarketPlace marketPlace,
            final MediaPlayerDetectionHelper mediaPlayerDetectionHelper,
            final SMPCommandable smpCommandable,
            SMPObservable smpObservable,
            NoPlayableContentFallbackAction noPlayableContentFallbackAction,
            MediaPlayerPromptStats stats) {
        this.promptView = promptView;
        this.promptViewModel = promptViewModel;
        this.marketPlace = marketPlace;
        this.smpCommandable = smpCommandable;
        this.smpObservable = smpObservable;
        this.noPlayableContentFallbackAction = noPlayableContentFallbackAction;
        this.stats = stats;

        metadataListener = new RecordingMetadataListener();

        errorStateListener = new SMPObservable.PlayerState.Error() {
            @Override
            public void error(SMPError error) {
                // Any other error type is ignored here.
                if (error instanceof PlayableContentNotAvailableError) {
                    if (mediaPlayerDetectionHelper.isMediaPlayerInstalled()) {
                        smpCommandable.stop();
                        // The metadata is null if no mediaUpdated call arrived before the error.
                        MediaPlayerPromptPresenter.this.noPlayableContentFallbackAction.invoke(metadataListener.getMetadata());
                    } else {
                        show();
                    }
                }
            }

            @Override
            public void leavingError() {
            }
        };
        // Registering here means the presenter reacts to errors even before attachPlugin is
        // called.
        smpObservable.addErrorStateListener(errorStateListener);
        smpObservable.addMetadataListener(metadataListener);
    }

    /**
     * Records the shown statistic before the view's posted task runs, so it is counted even before
     * the prompt appears.
     */
    private void show() {
        stats.shown();
        promptView.show(promptViewModel, new PromptView.Listener() {
            @Override
            public void neutralActionPerformed() {
                stats.cancelled();
                promptView.hide();
                smpCommandable.stop();
            }

            @Override
            public void positiveActionPerformed() {
                marketPlace.openItemWithPackageName("air.uk.co.bbc.android.mediaplayer");
                smpCommandable.stop();
            }
        });
    }

    @Override
    public void attachPlugin() {
        // Removing first stops the listeners from being added a second time on top of the
        // constructor's registration.
        smpObservable.removeErrorStateListener(errorStateListener);
        smpObservable.removeMetadataListener(metadataListener);
        smpObservable.addErrorStateListener(errorStateListener);
        smpObservable.addMetadataListener(metadataListener);
    }

    @Override
    public void detachPlugin() {
        smpObservable.removeErrorStateListener(errorStateListener);
        smpObservable.removeMetadataListener(metadataListener);
    }

    /**
     * Keeps only the most recent metadata, overwritten on every update, so the fallback action
     * gets the media that was current when the error arrived.
     */
    private static class RecordingMetadataListener implements SMPObservable.MetadataListener {
        private MediaMetadata metadata;

        public MediaMetadata getMetadata() {
            return metadata;
        }

        @Override
        public void mediaUpdated(MediaMetadata metadata) {
            this.metadata = metadata;
        }
    }
}
