/*
 * Keeps SMP playback alive across rotation from a retained fragment with no view of its own. It
 * tracks player state through listeners registered in onCreate and maps media ids to their
 * container views. onStop pauses current video, and getViewFor hands a stored view back and
 * resumes playback if that entry was recorded as playing.
 */
package bbc.mobile.news.v3.media;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import dagger.android.support.AndroidSupportInjection;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import uk.co.quarator.smpan.SMP;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.media.model.MediaMetadata;

/**
 * A single {@link SMPRotationHolder} is used per activity which handles all SMP video views and retaining the playback
 * state on rotation.
 * <p/>
 * {@link SMPRotationHolder} will remove views from the player on activity destroy.
 * <p/>
 * SMPPlayer -< ViewGroup -< video view
 * <p/>
 * Attach to an activity in the following way:
 * <pre>
 *     SMPRotationHolder.getInstance(context);
 * </pre>
 */
public class SMPRotationHolder extends Fragment {

    public static final String TAG = SMPRotationHolder.class.getName();

    /**
     * True while the player reports Playing. It is cleared by Ended, by Stopped, by a Paused that
     * is not a rotation pause, and by onStart after a rotation pause.
     */
    private boolean playing;
    /**
     * Set only by onStop when it pauses current video, so the Paused callback that follows leaves
     * playing untouched.
     */
    private boolean pausedForRotation;
    /**
     * Keyed by the content id string that currentMediaId produces, with one entry per media id; a
     * later put replaces an earlier one.
     */
    private final Map<String, Holder> holders = new HashMap<>();

    /**
     * Ended drops the metadata but keeps the holder entry, whereas Stopped also removes the
     * current media's entry.
     */
    private final SMPObservable.PlayerState.Ended endedListener = () -> {
        playing = false;
        currentMetadata = null;
    };

    private final SMPObservable.PlayerState.Stopped stoppedListener = () -> {
        playing = false;
        if (this.currentMetadata != null) {
            holders.remove(this.currentMetadata.getContentId().toString());
            currentMetadata = null;
        }
    };

    private final SMPObservable.PlayerState.Paused pausedListener = () -> {
        if (!pausedForRotation) {
            playing = false;
        }
    };

    private final SMPObservable.PlayerState.Playing playingListener = new SMPObservable.PlayerState.Playing() {
        @Override
        public void playing() {
            playing = true;
        }

        @Override
        public void leavingPlaying() {
            //Not used
        }
    };

    /**
     * Each update replaces currentMetadata, the source for the current id and AV type.
     */
    private final SMPObservable.MetadataListener metadataListener = metadata -> currentMetadata = metadata;

    @Inject
    SMP smp;

    @Nullable
    private MediaMetadata currentMetadata;

    // region Attach/Detach/Start/Destroy

    static SMPRotationHolder getInstance(final Context context) {
        // Walks ContextWrapper base contexts, so a themed wrapper around the activity still
        // resolves; any other context fails here.
        FragmentActivity fragmentActivity = findFragmentActivity(context);
        if (fragmentActivity == null) {
            throw new RuntimeException("Not attached to FragmentActivity");
        }
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        SMPRotationHolder holder = (SMPRotationHolder) fragmentManager.findFragmentByTag(TAG);
        if (holder == null) {
            holder = new SMPRotationHolder();
            // commit() only schedules the add, so injection in onAttach and listener setup in
            // onCreate happen after this method returns.
            fragmentManager.beginTransaction()
                    .add(holder, SMPRotationHolder.TAG)
                    .commit();
        }

        return holder;
    }

    @Override
    public void onAttach(final Context context) {
        // Injection runs before super.onAttach and so before onCreate, which needs smp to register
        // the listeners.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance runs onCreate and onDestroy once for its life, not on each rotation,
        // so listeners and holders outlive the activity.
        setRetainInstance(true);
        // add state listeners
        smp.addPlayingListener(playingListener);
        smp.addPausedListener(pausedListener);
        smp.addEndedListener(endedListener);
        smp.addMetadataListener(metadataListener);
        smp.addStoppingListener(stoppedListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // After a rotation pause the player is still paused, so playing is reset, and the decision
        // to resume rests on the Holder flag that getViewFor reads.
        if (pausedForRotation) {
            playing = false;
        }
        pausedForRotation = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a playing video that has a stored view is paused, so audio, or media without a
        // holder, keeps playing through the stop.
        if (currentMetadata != null && playing && holders.containsKey(currentMediaId()) && currentAvType() == MediaMetadata.MediaAvType.VIDEO) {
            pausedForRotation = true;
            smp.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pausedForRotation = false;
    }

    @Override
    public void onDestroy() {
        // The loop after this call casts every stored view to ViewGroup and empties it, so putView
        // and putPlayingView must be given ViewGroups.
        super.onDestroy();
        // detach the video views from their containers
        for (Holder holder : holders.values()) {
            ((ViewGroup) holder.view).removeAllViews();
        }
        holders.clear();

        // stop the smp unless an audio asset is current
        if (currentMetadata == null || currentMetadata.getMediaAvType() == MediaMetadata.MediaAvType.VIDEO) {
            // Also reached when metadata is null, so the player is stopped whenever nothing is
            // known about the current media; only current audio escapes.
            smp.stop();
        }
        // remove the listeners
        smp.removePlayingListener(playingListener);
        smp.removePausedListener(pausedListener);
        smp.removeEndedListener(endedListener);
        smp.removeMetadataListener(metadataListener);
        smp.removeStoppingListener(stoppedListener);
    }


    // endregion

    @Nullable
    View getViewFor(@NonNull final String mediaId) {
        // Example: an entry stored by putPlayingView while playing was true makes this call
        // smp.play() before returning its view, while a putView entry returns its view without
        // touching playback.
        Holder holder = holders.get(mediaId);
        if (holder != null && holder.playing) {
            smp.play();
        }
        // return the previously stored view, if any
        return holder != null ? holder.view : null;
    }

    void putView(@NonNull final String mediaId, @NonNull final View view) {
        holders.put(mediaId, new Holder(view, false));
    }

    void putPlayingView(@NonNull final String mediaId, @NonNull final View view) {
        // Records the current playing state, then pauses the player only if this id is the current
        // media and that media is video.
        holders.put(mediaId, new Holder(view, playing));
        if (mediaId.equals(currentMediaId()) && currentAvType() == MediaMetadata.MediaAvType.VIDEO) {
            smp.pause();
        }
    }

    @Nullable
    private String currentMediaId() {
        return currentMetadata != null ? currentMetadata.getContentId().toString() : null;
    }

    @Nullable
    private MediaMetadata.MediaAvType currentAvType() {
        return currentMetadata != null ? currentMetadata.getMediaAvType() : null;
    }

    @Nullable
    private static FragmentActivity findFragmentActivity(final Context context) {
        return context == null
                ? null
                : context instanceof FragmentActivity
                ? (FragmentActivity) context
                : context instanceof ContextWrapper
                ? findFragmentActivity(((ContextWrapper) context).getBaseContext())
                : null;
    }

    private static class Holder {

        private final View view;
        private final boolean playing;

        Holder(final View view, final boolean playing) {
            this.view = view;
            this.playing = playing;
        }

    }

}
