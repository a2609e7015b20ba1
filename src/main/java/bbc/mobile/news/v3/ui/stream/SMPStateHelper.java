/*
 * Tracks whether a video player is playing or loading, and reacts to its progress, by registering
 * four listeners on the SMP instance when the helper is built. The playing and loading callbacks
 * set the shared active flag that isActive reports, and loading also shifts two overlay views
 * inside the container. Two progress listeners remove themselves after acting: one seeks near the
 * start on the first update, the other records experiment goals once playback reaches 4 ms.
 * removeListeners undoes all four registrations.
 */
package bbc.mobile.news.v3.ui.stream;

import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.Utils;
import bbc.mobile.news.v3.common.varianttesting.VariantManagerProvider;
import bbc.mobile.news.v3.common.varianttesting.VariantTestingManager;
import bbc.mobile.news.v3.common.varianttesting.experiment.Experiment;
import bbc.mobile.news.v3.common.varianttesting.experiment.VideoStreamExperiment;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.playercontroller.media.MediaPosition;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;

public class SMPStateHelper {

    private static final String TAG = SMPStateHelper.class.getSimpleName();
    private boolean active;

    private final SMP smp;
    private final View container;
    private final VariantTestingManager variantTestingManager;

    public SMPStateHelper(VariantManagerProvider variantManagerProvider, SMP smp, View container) {
        this.smp = smp;
        this.container = container;
        this.variantTestingManager = variantManagerProvider.getVariantTestingManager();

        // The listener fields are initialised before the constructor body runs, so they are
        // non-null when registered here.
        smp.addPlayingListener(playingListener);
        smp.addLoadingListener(loadingListener);
        smp.addProgressListener(seekToStartListener);
        smp.addProgressListener(videoPlayedListener);
    }

    public void removeListeners() {
        smp.removePlayingListener(playingListener);
        smp.removeLoadingListener(loadingListener);
        smp.removeProgressListener(seekToStartListener);
        smp.removeProgressListener(videoPlayedListener);
    }

    public boolean isActive() {
        return active;
    }

    private final SMPObservable.PlayerState.Playing playingListener
            = new SMPObservable.PlayerState.Playing() {
        @Override
        public void playing() {
            BBCLog.d(TAG, "playing()");
            // One flag serves both states: entering playing or loading sets it, and leaving either
            // one clears it.
            active = true;
        }

        @Override
        public void leavingPlaying() {
            BBCLog.d(TAG, "leavePlaying()");
            active = false;
        }
    };

    private final SMPObservable.PlayerState.Loading loadingListener
            = new SMPObservable.PlayerState.Loading() {
        @Override
        public void loading() {
            BBCLog.d(TAG, "loading()");
            active = true;

            // Shift the fullscreen controls and time indicator aside while loading
            float offset = Utils.dipToPixels(container.getContext(), 40f);
            container.findViewById(R.id.fullscreen_controls).setTranslationX(offset);
            // leavingLoading resets both translations to 0, so both views must exist in the
            // container for either callback to succeed.
            container.findViewById(R.id.time_indicator).setTranslationX(offset);
        }

        @Override
        public void leavingLoading() {
            BBCLog.d(TAG, "leavingLoading()");
            active = false;
            container.findViewById(R.id.fullscreen_controls).setTranslationX(0f);
            container.findViewById(R.id.time_indicator).setTranslationX(0f);
        }
    };

    private final SMPObservable.ProgressListener seekToStartListener
            = new SMPObservable.ProgressListener() {
        @Override
        public void progress(MediaProgress mediaProgress) {
            // Removing itself first makes this listener act only once per helper, on the first
            // progress update.
            smp.removeProgressListener(this);

            // Seek back to the start on the first progress update
            smp.seekTo(MediaPosition.fromMilliseconds(1L));
        }
    };

    private final SMPObservable.ProgressListener videoPlayedListener
            = new SMPObservable.ProgressListener() {
        @Override
        public void progress(MediaProgress mediaProgress) {
            // The position is compared in milliseconds, so any update at or beyond 4 ms counts as
            // played; earlier updates leave the listener registered for the next one.
            if (mediaProgress.getPositionInMilliseconds() >= 4L) {
                smp.removeProgressListener(this);

                // Both the shared video-played goal and the stream experiment's own goal are
                // tracked, once per helper.
                Experiment experiment = variantTestingManager.getExperiment(
                        Experiment.Id.VIDEO_STREAM_ENABLED);

                experiment.track(VideoStreamExperiment.SharedGoalFactory.videoPlayed());
                experiment.track(VideoStreamExperiment.ExperimentGoalFactory.vsVideoPlayed());
            }
        }
    };
}
