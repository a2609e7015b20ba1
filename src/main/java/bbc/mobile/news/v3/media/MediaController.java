/*
 * Links an activity and its views to the bound media service. It binds on create, sends play,
 * pause, seek and fullscreen requests through the service binder, and passes each state change
 * from the binder on to the registered clients. Clients are the views that show media, and owners
 * are the fragments that hold them. invalidate walks both lists to decide whether the controls
 * fragment is shown and whether a delayed stop of the current video is scheduled or cancelled. The
 * activity drives the lifecycle methods, and saved instance state carries the binder, the last
 * state and the per-item control flags through Parcelable.
 */
package bbc.mobile.news.v3.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.SurfaceTexture;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;
import android.view.WindowManager;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import androidx.fragment.app.FragmentActivity;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Contains methods for controlling {@link MediaService}. Most calls will
 * gracefully fail and return if the service isn't bound.
 */
public class MediaController implements Parcelable, MediaService.MediaStateListener {

    private static final String TAG = MediaController.class.getSimpleName();
    /**
     * Bundle key that onSaveInstanceState writes this object under and create reads it back from.
     */
    private static final String STATE_MEDIA_CONTROLLER = "stateMediaController";

    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected; most public
     * methods check it and return quietly when it is null.
     */
    private MediaService.MediaBinder mMediaBinder;
    /**
     * Views to notify on state changes and on every invalidate pass; duplicates are allowed, so a
     * client registered twice is notified twice.
     */
    private final List<MediaClient> mClients = new ArrayList<MediaClient>();
    /**
     * Fragments asked in invalidate whether they have the current media registered and are
     * user-visible, which cancels a pending delayed stop.
     */
    private final List<MediaClientOwner> mOwners = new ArrayList<>();
    private FragmentActivity mActivity;
    private ControlsFragment mControlsFragment;
    private MediaState mMediaState;

    /**
     * Runnable that postInvalidate hands to the binder so that invalidate runs later instead of
     * inside the caller.
     */
    private final Runnable mInvalidate = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    /**
     * Owner most recently credited with showing the current media, held weakly so a discarded
     * fragment can still be collected; get() may return null.
     */
    private WeakReference<MediaClientOwner> mLastMediaClient = new WeakReference<>(null);

    /**
     * Per-item flag saved by saveMediaControls, keyed by the hash of the item id, and kept across
     * recreation through the parcel.
     */
    private SparseBooleanArray mMediaControls ;

    /**
     * Only reachable through create; the parcel constructor handles restored state.
     */
    private MediaController() {
        mMediaControls = new SparseBooleanArray();
    }

    /**
     * Restores fields in the same order writeToParcel writes them: binder, then state, then
     * control flags.
     */
    private MediaController(Parcel source) {
        try {
            final IBinder tempIBinder = (IBinder) source.readValue(null);
            // A read value that is not a MediaBinder leaves the field null, so onCreate binds to
            // the service again instead of reusing it.
            if(tempIBinder instanceof MediaService.MediaBinder) {
                mMediaBinder = (MediaService.MediaBinder) tempIBinder;
            }

            mMediaState = (MediaState) source.readValue(MediaState.class.getClassLoader());

            // If an earlier read throws, this line is never reached and the catch block supplies
            // an empty array instead.
            mMediaControls = source.readSparseBooleanArray();

            if (mMediaBinder != null) {
                mMediaBinder.setMediaStateListener(this);
                if (mActivity instanceof VideoActivity) {
                    mMediaBinder.setFullscreen(true);
                } else {
                    mMediaBinder.setFullscreen(false);
                }
            }
        } catch (BadParcelableException ex) {
            BBCLog.e(TAG, "Could not restore MediaController state: " + ex.getMessage());
            // Makes sure saveMediaControls and restoreMediaControls always have a non-null array
            // after a failed restore.
            if (mMediaControls == null) {
                mMediaControls = new SparseBooleanArray();
            }
        }
    }

    /**
     * Restores the instance from savedInstanceState when one was saved, otherwise builds a fresh
     * one. The activity is not parcelled, so it is attached here in both cases.
     */
    public static MediaController create(FragmentActivity activity, Bundle savedInstanceState) {
        MediaController instance = null;

        if(savedInstanceState != null) {
            instance = savedInstanceState.getParcelable(STATE_MEDIA_CONTROLLER);
        }

        if(instance == null) {
            instance = new MediaController();
        }

        instance.mActivity = activity;

        return instance;
    }

    /**
     * A restored binder only needs its pending service stop cancelled. Otherwise the service is
     * started and then bound; being started as well as bound lets it keep running after onDestroy
     * unbinds.
     */
    public void onCreate() {
        BBCLog.d(TAG, "binding to MediaService");

        if(mMediaBinder != null) {
            mMediaBinder.cancelDelayedServiceStop();
        } else {
            Intent intent = new Intent(mActivity, MediaService.class);
            mActivity.startService(intent);
            mActivity.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE | Context.BIND_DEBUG_UNBIND | Context.BIND_IMPORTANT);
        }
    }

    /**
     * Looks the controls fragment up again on every resume, so it is null when the layout has no
     * fragment with that id. It also makes this controller the binder's state listener again.
     */
    public void onResumeFragments() {
        BBCLog.d(TAG, "resuming ControlsFragment");
        mControlsFragment = (ControlsFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.media_controls_frag);

        if(mMediaBinder != null) {
            mMediaBinder.setMediaStateListener(this);
        }
    }

    /**
     * While the activity is paused the service shows its notification; onResume hides it again.
     */
    public void onPause() {
        if(mMediaBinder != null) {
            mMediaBinder.showNotification();
        }
    }

    /**
     * Fullscreen mode follows the host activity: it is on only when the activity is a
     * VideoActivity.
     */
    public void onResume() {
        if(mMediaBinder != null) {
            mMediaBinder.hideNotification();
            if(mActivity instanceof VideoActivity) {
                mMediaBinder.setFullscreen(true);
            } else {
                mMediaBinder.setFullscreen(false);
            }
        }
    }

    /**
     * Stores this object itself; create reads it back under the same key.
     */
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putParcelable(STATE_MEDIA_CONTROLLER, this);
    }

    @Override
    public void onMediaStateChanged(final MediaState mediaState) {
        BBCLog.i(TAG, "onMediaStateChanged" + (mediaState == null ? "" : mediaState.toString()));
        mMediaState = mediaState;

        for(MediaClient client : mClients) {
            client.onMediaStateChange(this, mMediaState);
        }

        // The controls fragment is hidden whenever the binder does not report playing, which
        // includes the unbound case.
        if(!isPlaying()) {
            if(mControlsFragment != null) {
                mControlsFragment.setControlsVisibility(false);
            }
        }

        if (mActivity != null) {
            final int windowParams = mActivity.getWindow().getAttributes().flags;
            if (isPlaying()) {
                // The keep-screen-on flag changes only when its current bit differs, so the screen
                // stays awake only while media is playing.
                if ((windowParams & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
                    mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            } else {
                if ((windowParams & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0) {
                    mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        }
    }

    public void onDestroy() {
        BBCLog.d(TAG, "unbinding to MediaService");
        // unbindService throws IllegalArgumentException when this connection is not bound; it is
        // caught and ignored.
        try {
            mActivity.unbindService(mServiceConnection);
        } catch (IllegalArgumentException ex) {
        }
    }

    public void register(MediaClient mediaClient) {
        BBCLog.d(TAG, "Registering: " + (mediaClient.getItemMedia() != null ? mediaClient.getItemMedia().getId() : "NO-ID"));
        mClients.add(mediaClient);
    }

    public void unregister(MediaClient mediaClient) {
        BBCLog.d(TAG, "Unregistering: " + (mediaClient.getItemMedia() != null ? mediaClient.getItemMedia().getId() : "NO-ID"));
        mClients.remove(mediaClient);
    }

    public void register(MediaClientOwner owner) {
        mOwners.add(owner);
    }

    public void unregister(MediaClientOwner owner) {
        mOwners.remove(owner);
    }

    /**
     * Matches through the client list's contains, so it depends on how the view's equals behaves.
     */
    public boolean isRegistered(MediaView mediaView) {
        return mClients.contains(mediaView);
    }

    public MediaState getCurrentMediaState() {
        return mMediaState;
    }

    public ItemMedia getCurrentMedia() {
        return mMediaBinder != null ? mMediaBinder.getCurrentMedia() : null;
    }

    public boolean isCurrent(ItemMedia item) {
        return mMediaBinder != null && mMediaBinder.isCurrent(item);
    }

    public boolean isAdDisplayed() {
        return mMediaBinder != null && mMediaBinder.isAdDisplayed();
    }

    private boolean isPlaying() {
        return mMediaBinder != null && mMediaBinder.isPlaying();
    }

    public boolean isPaused() {
        return mMediaBinder != null && mMediaBinder.isPaused();
    }

    /**
     * True only when bound and the binder's current state is present and marked as an error.
     */
    public boolean isInErrorState() {
        return mMediaBinder != null && mMediaBinder.getCurrentMediaState() != null && mMediaBinder.getCurrentMediaState().isError() ;
    }

    /**
     * Does nothing while unbound apart from the log line. When bound it starts playback on the
     * view's surface texture, passes adUnitId and the two later strings through unchanged, resets
     * the controls to hidden for the new item, and then reruns invalidate.
     */
    public void play(ItemMedia item, DisplayView containerView, String adUnitId, String iChefkey, String iChefLength) {

        BBCLog.e(TAG, "play: " + Integer.toHexString(System.identityHashCode(containerView.getSurfaceTexture())) + " " + item.getId());
        if(mMediaBinder != null) {
            mMediaBinder.play(item, containerView.getSurfaceTexture(), containerView, adUnitId, iChefkey, iChefLength);

            if(mControlsFragment != null) {
                mControlsFragment.setControlsVisibility(false);
                mControlsFragment.setItemMedia(item);
            }

            invalidate();
        }
    }

    /**
     * Ignored unless item is the binder's current media, so a stale view cannot pause another
     * item; resume, seek and stop follow the same rule.
     */
    public void pause(ItemMedia item) {
        BBCLog.d(TAG, "pause: " + item.getId());
        if(isCurrent(item)) {
            mMediaBinder.pause(item);
            invalidate();
        }
    }

    public void resume(ItemMedia item) {
        BBCLog.d(TAG, "resume: " + item.getId());
        if(isCurrent(item)) {
            mMediaBinder.resume(item);
            invalidate();
        }
    }

    public void seek(ItemMedia item, int progress) {
        BBCLog.d(TAG, "seek: " + item.getId());
        if(isCurrent(item)) {
            mMediaBinder.seek(item, progress);
            invalidate();
        }
    }

    public void stop(ItemMedia item) {
        if(isCurrent(item)) {
            BBCLog.d(TAG, "stop: " + item.getId());
            mMediaBinder.stop(item);
            invalidate();
        }
    }

    /**
     * Skipped when the last known state already says fullscreen. Otherwise every client releases
     * its surface, the binder switches to fullscreen and the video activity starts for item.
     */
    public void enterFullscreen(ItemMedia item) {
        BBCLog.d(TAG, "enterFullscreen");
        if(mMediaState == null || !mMediaState.isFullscreen()) {
            for (MediaClient c : mClients) {
                c.releaseSurface();
            }
            mMediaBinder.setFullscreen(true);
            mActivity.startActivity(VideoActivity.createIntent(mActivity, item));
        }
    }

    /**
     * The binder leaves fullscreen mode in every case, but the activity is finished only when the
     * last state was fullscreen.
     */
    public void exitFullscreen(ItemMedia item) {
        BBCLog.d(TAG, "exitFullscreen");
        mMediaBinder.setFullscreen(false);
        if(mMediaState != null && mMediaState.isFullscreen()) {
            mActivity.finish();
        }
    }

    /**
     * Reports true while unbound as well as when the binder says fullscreen.
     */
    public boolean isFullscreen() {
        return mMediaBinder == null || mMediaBinder.isFullscreen();
    }

    public void setSurfaceTexture(SurfaceTexture st) {
        if(mMediaBinder != null) {
            BBCLog.e(TAG, "setSurfaceTexture: " + Integer.toHexString(System.identityHashCode(st)));
            mMediaBinder.setSurfaceTexture(st);
        } else {
            BBCLog.e(TAG, "setSurfaceTexture: null");
        }
    }

    public SurfaceTexture getSurfaceTexture() {
        SurfaceTexture st = null;
        if(mMediaBinder != null) {
            st = mMediaBinder.getSurfaceTexture();
        } else {
            BBCLog.d(TAG, "getSurfaceTexture: null");
        }

        return st;
    }

    public void notifyNewContainerView(DisplayView containerView) {
        if(mMediaBinder != null) {
            mMediaBinder.notifyNewContainerView(containerView);
        }
    }

    /**
     * No-op while unbound, since the binder is the one that runs mInvalidate.
     */
    public void postInvalidate() {
        if(mMediaBinder != null) {
            mMediaBinder.post(mInvalidate);
        }
    }

    /**
     * Recomputes control visibility and the delayed-stop decision from every client and owner.
     * Example: an inline view showing the current video is scrolled off (its hint is false) inside
     * a visible fragment, so globalControlsVisible and foundClient become true and the delayed
     * stop is cancelled; if it is playing without error, the controls are shown.
     */
    public void invalidate() {

        BBCLog.d(TAG, "invalidating");

        // Set only when a visible owner differs from mLastMediaClient; it then overrides the
        // computed visibility further down.
        MediaClient foundClientObj = null;
        boolean foundCurrentlyPlaying = false; // is the current media on the screen
        // Overwritten by each matching client, so the last client in the list that shows the
        // current media decides it.
        boolean globalControlsVisible = false;
        boolean foundClient = false;

        for(MediaClient client : mClients) {
            client.onMediaInvalidation(this);

            // The controls fragment may itself be a client, but it is excluded so that it never
            // counts as showing the current media.
            if(isCurrent(client.getItemMedia()) && client != mControlsFragment) {
                // The global controls are wanted when either the view itself or its owner is not
                // user-visible.
                if(!client.getUserVisibleHint() || !client.getMediaClientOwner().getUserVisibleHint()) {
                    globalControlsVisible = true;
                } else {
                    globalControlsVisible = false;
                }
                foundCurrentlyPlaying = true;
                if (client.getMediaClientOwner().getUserVisibleHint()) {
                    foundClient = true;

                    // Ownership moves to this client's owner only while no video activity is
                    // running, and only if the owner differs from the recorded one.
                    if(!BBCNewsApp.get().isVideoActivityStarted() && (mLastMediaClient.get() == null || mLastMediaClient.get() != client.getMediaClientOwner())) {
                        mLastMediaClient = new WeakReference<>(client.getMediaClientOwner());
                        foundClientObj = client;
                    }
                }
            }
        }

        BBCLog.d(TAG, String.format("Invalidate found media client: %s", String.valueOf(foundClient)));

        // Applies only to a current video that no visible owner shows; audio or the no-media case
        // skips the stop logic.
        if (!foundClient && getCurrentMedia() != null && getCurrentMedia() instanceof ItemVideo) {

            // If the last owner is hidden or off-screen, a delayed stop is scheduled. Any visible
            // owner that has the video registered cancels it, and the early return leaves the
            // controls untouched. Example: a pager swipes away the fragment that held the playing
            // video.
            if (mLastMediaClient.get() != null
                    && (!mLastMediaClient.get().getUserVisibleHint() ||
                    !mLastMediaClient.get().isVisible())) {
                BBCLog.d(TAG, String.format("Sending delayed stop, media client uservisible: %b, visible: %b", mLastMediaClient.get().getUserVisibleHint(), mLastMediaClient.get().isVisible()));
                mMediaBinder.delayedStop();

                BBCLog.d(TAG, String.format("Checking for valid owners %d", mOwners.size()));

                for (MediaClientOwner owner : mOwners) {
                    if(getCurrentMedia() != null && owner.getUserVisibleHint() && owner.isMediaRegistered(getCurrentMedia())) {
                        BBCLog.d(TAG, "Cancelling delayed stop");
                        mMediaBinder.cancelDelayedStop();
                    } else if (getCurrentMedia() == null) {
                        BBCLog.d(TAG, "owner: current media null");
                    } else {
                        BBCLog.d(TAG, String.format("owner: registered %b, current media %s, userVisible %b", owner.isMediaRegistered(getCurrentMedia()), getCurrentMedia().toString(), owner.getUserVisibleHint()));
                    }
                }
                return;
            } else if (mLastMediaClient.get() != null) {
                BBCLog.d(TAG, "Cancelling delayed stop");
                mMediaBinder.cancelDelayedStop();
            }
        } else if (foundClient) {
            BBCLog.d(TAG, "Cancelling delayed stop");
            mMediaBinder.cancelDelayedStop();
        }

        // Playback that is stopped or in error forces the controls hidden, unless a newly credited
        // client supplies its own visibility below.
        if(foundCurrentlyPlaying && mControlsFragment != null) {
            globalControlsVisible = (isPlaying() && !isInErrorState()) ? globalControlsVisible : false;

            // A newly credited client decides on its own hint: if the view is hidden, the controls
            // are shown, whatever the playback state.
            if (foundClient && foundClientObj != null) {
                if (!foundClientObj.getUserVisibleHint()) {
                    globalControlsVisible = true;
                } else {
                    globalControlsVisible = false;
                }
            }

            mControlsFragment.setControlsVisibility(globalControlsVisible);

            mMediaBinder.cancelDelayedStop();
        } else if (mControlsFragment != null) {
            mControlsFragment.setControlsVisibility(isPlaying() && !isInErrorState());
        }

        BBCLog.d(TAG, String.format("Checking for valid owners %d", mOwners.size()));

        // Last pass: any visible owner that has the current media registered cancels a delayed
        // stop scheduled by an earlier call.
        for (MediaClientOwner owner : mOwners) {
            if(getCurrentMedia() != null && owner.getUserVisibleHint() && owner.isMediaRegistered(getCurrentMedia())) {
                BBCLog.d(TAG, "Cancelling delayed stop");
                mMediaBinder.cancelDelayedStop();
            }
        }

    }

    public void cancelStoppingVideo() {
        mMediaBinder.cancelDelayedStop();
    }

    /**
     * Clients without media are ignored. Items whose ids hash to the same value share one entry.
     */
    public void saveMediaControls(MediaClient client, boolean show) {
        if(client.getItemMedia() != null) {
            mMediaControls.put(client.getItemMedia().getId().hashCode(), show);
        }
    }

    /**
     * Returns false for a null item or an id that was never saved.
     */
    public boolean restoreMediaControls(ItemMedia item) {
        return item != null && mMediaControls.get(item.getId().hashCode(), false);
    }

    /**
     * Binding result handler; it is the only place mMediaBinder is set while the app runs.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            BBCLog.d(TAG, "onServiceConnected: " + name);
            mMediaBinder = (MediaService.MediaBinder) service;
            if(mMediaBinder != null) {
                mMediaBinder.cancelDelayedServiceStop();
                // Pulls the current state at once rather than waiting for the next listener
                // callback.
                mMediaState = mMediaBinder.getCurrentMediaState();
                mMediaBinder.setMediaStateListener(MediaController.this);
                // Host activities that implement OnMediaServiceBound are handed the binder as soon
                // as it arrives.
                if(mActivity instanceof OnMediaServiceBound) {
                    ((OnMediaServiceBound)mActivity).onMediaServiceBound(mMediaBinder);
                }
                if(mActivity instanceof VideoActivity) {
                    mMediaBinder.setFullscreen(true);
                } else {
                    mMediaBinder.setFullscreen(false);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            BBCLog.d(TAG, "onServiceDisconnected: " + name);
            // Clearing the binder turns every guarded call into a no-op until the service connects
            // again.
            mMediaBinder = null;
        }
    };

    /**
     * Entry point Bundle.getParcelable uses in create to rebuild the controller through the parcel
     * constructor.
     */
    public static Parcelable.Creator<MediaController> CREATOR = new Creator<MediaController>() {
        @Override
        public MediaController createFromParcel(Parcel source) {
            return new MediaController(source);
        }

        @Override
        public MediaController[] newArray(int size) {
            return new MediaController[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mMediaBinder);
        dest.writeValue(mMediaState);
        dest.writeSparseBooleanArray(mMediaControls);
    }

    /**
     * Optional callback for the host activity, called from onServiceConnected.
     */
    public interface OnMediaServiceBound {
        void onMediaServiceBound(MediaService.MediaBinder mediaService);
    }

    /**
     * Implemented by activities so fragments such as MediaFragment can reach the controller.
     */
    public interface MediaControllerGetter {
        MediaController getMediaControllerEx();
    }



}
