/*
 * Runs media playback as an Android service that bound clients drive through MediaBinder and that
 * started intents drive through onStartCommand. A play request resets the InternalMediaPlayer and
 * submits a MediaSelectorTask to a background executor. That task's callback then does one of four
 * things: starts the stream directly, hands it to a MediaAdController for a pre-roll ad, reports
 * an error, or launches an external player. Each player state change comes back through
 * onPlayerStateChange, which rebuilds mCurrentState, forwards it to the single listener, refreshes
 * the foreground notification and updates the remote control client. Delayed stop, delayed service
 * stop and ad timeout are Runnables posted on one main-looper Handler, and each reschedule removes
 * the earlier post first.
 */
package bbc.mobile.news.v3.media;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.ads.AdvertUtils;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.managers.AdvertManager;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.MediaSelectorResultsModel;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.common.util.BBCLog;

/**
 * The MediaService coordinates various media tasks.
 * Any component wishing to use the MediaPlayer or needing to know the status of the current media file can
 * bind to the MediaService and invoke (and be informed of) relevant commands.
 * Note that the actual MediaPlayer instance itself is held in the InternalMediaPlayer class that is contained
 * and used by this MediaService.
 */

public class MediaService extends Service implements InternalMediaPlayer.OnStateChange, MediaAdController.AdTimeoutController {

    private static final String TAG = MediaService.class.getSimpleName();

    /**
     * Extra keys shared by the intent factories and onStartCommand; the command is read from the
     * action extra, not from Intent.getAction.
     */
    private static final String INTENT_EXTRA_ACTION = "action";
    private static final String INTENT_EXTRA_MODEL = "model";
    private static final String ACTION_PAUSE_RESUME = "toggle";
    private static final String ACTION_STOP = "stop";
    private static final String ACTION_PAUSE = "pause";
    private static final String ACTION_RESUME = "resume";
    /**
     * Delay used by applyAdTimeout before mAdsTimeoutRunnable calls onTimeOut on the ad
     * controller.
     */
    private static final int AD_TIMEOUT_MILLIS = 15000; // 15 seconds.

    /**
     * Only one listener is held at a time: setting a new one replaces the old one, and onUnbind
     * clears it.
     */
    public interface MediaStateListener {
        void onMediaStateChanged(MediaState mediaState);
    }

    private final MediaBinder mBinder = new MediaBinder();
    private MediaStateListener mListener;

    /**
     * Bound to the main looper, so every delayed Runnable here and every Runnable passed to
     * MediaBinder.post runs on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private MediaServiceNotification mNotificationManager;
    private MediaRemoteControlClient mRemoteControlClient;
    private MediaAdController mMediaAdController;
    /**
     * Filled in play only when pre-roll ads are enabled and an ad unit was given; onSuccess reads
     * them to fill the ad URL template.
     */
    private String mAdUnitId;
    private String mAssetId;
    private String mAssetType;
    /**
     * True whenever play received a non-null adUnitId, even when pre-roll ads are switched off.
     */
    private boolean mAllowAdvertising;

    /**
     * The current media state.
     */
    private MediaState mCurrentState;

    /**
     * The current notification displayed.
     */
    private Notification mNotification;

    /**
     * The current notification state.
     */
    private MediaState mNotificationState;

    /**
     * The current media.
     */
    private ItemMedia mMediaItem;

    /**
     * Only stored and returned through the binder; nothing in the service acts on it.
     */
    private boolean mFullscreen = false;

    private InternalMediaPlayer mMediaPlayer;

    /**
     * Each factory targets this service explicitly and carries the item serialised under the model
     * extra; onStartCommand acts on the intent only if that item has the same id as the current
     * one.
     */
    public static Intent createResumeIntent(Context context, ItemMedia itemMedia){
        Intent intent = new Intent(context, MediaService.class);
        intent.setAction(ACTION_RESUME);
        intent.putExtra(INTENT_EXTRA_ACTION, ACTION_RESUME);
        intent.putExtra(INTENT_EXTRA_MODEL, itemMedia);
        return intent;
    }

    public static Intent createPauseIntent(Context context, ItemMedia itemMedia){
        Intent intent = new Intent(context, MediaService.class);
        intent.setAction(ACTION_PAUSE);
        intent.putExtra(INTENT_EXTRA_ACTION, ACTION_PAUSE);
        intent.putExtra(INTENT_EXTRA_MODEL, itemMedia);
        return intent;
    }

    /**
     * Reuses the resume Intent action, but the toggle value in the action extra is what
     * onStartCommand switches on.
     */
    public static Intent createPauseResumeIntent(Context context, ItemMedia itemMedia){
        Intent intent = new Intent(context, MediaService.class);
        intent.setAction(ACTION_RESUME);
        intent.putExtra(INTENT_EXTRA_ACTION, ACTION_PAUSE_RESUME);
        intent.putExtra(INTENT_EXTRA_MODEL, itemMedia);
        return intent;
    }

    public static Intent createStopIntent(Context context, ItemMedia itemMedia) {
        Intent intent = new Intent(context, MediaService.class);
        intent.setAction(ACTION_STOP);
        intent.putExtra(INTENT_EXTRA_ACTION, ACTION_STOP);
        intent.putExtra(INTENT_EXTRA_MODEL, itemMedia);
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Android passes a null intent when it restarts a killed service; that case does nothing.
        if(intent != null) {
            ItemMedia media = (ItemMedia) intent.getSerializableExtra(INTENT_EXTRA_MODEL);

            // Falling back to mMediaItem lets an intent without a model extra act on whatever is
            // current.
            if(media == null) {
                media = mMediaItem;
            }

            // isCurrent compares ids, so an intent built for an earlier item cannot control a
            // newer one; it may also restore mMediaItem from mCurrentState first.
            if(media != null && mBinder.isCurrent(media)) {
                String action = intent.getStringExtra(INTENT_EXTRA_ACTION);
                if(action != null) {
                    switch (action) {
                        case ACTION_PAUSE_RESUME:

                            MediaState state = mBinder.getCurrentMediaState();

                            // The toggle acts only while an item is loaded and not finished: a
                            // playing state pauses, and any other state, such as paused or
                            // preparing, calls resume.
                            if (mBinder.isPlaying() && state != null) {
                                if (state.isPlaying()) {
                                    mBinder.pause(media);
                                } else {
                                    mBinder.resume(media);
                                }
                            }
                            break;
                        case ACTION_PAUSE:
                            mBinder.pause(media);
                            break;
                        case ACTION_RESUME:
                            mBinder.resume(media);
                            break;
                        case ACTION_STOP:
                            mBinder.stop(media);
                            break;
                    }
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        BBCLog.d(TAG, "onCreate()");
        super.onCreate();

        // Collaborators are built once per service instance, and registering this as the state
        // callback routes every player change to onPlayerStateChange.
        mMediaPlayer = new InternalMediaPlayer(this);
        mNotificationManager = new MediaServiceNotification(this);
        mRemoteControlClient = new MediaRemoteControlClient(this);

        // register callback
        mMediaPlayer.setOnStateChange(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        BBCLog.d(TAG, "onBind(" + intent + ")");
        // A binding client takes over control, so both pending stops are cancelled
        // (cancelDelayedStop also cancels the service stop) and the foreground notification is
        // dropped.
        mBinder.cancelDelayedStop();
        cancelNotification();
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        BBCLog.d(TAG, "onRebind(" + intent + ")");
        // Same handling as onBind, for clients that bind again after all had unbound.
        mBinder.cancelDelayedStop();
        cancelNotification();
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        BBCLog.d(TAG, "onUnbind(" + intent + ")");
        // After the last client unbinds, the listener is dropped so callbacks stop reaching a gone
        // UI. The notification becomes the only control, and startForeground keeps the service in
        // the foreground while audio plays. Returning true has Android call onRebind when a client
        // binds again; onBind runs only for the first bind while the service runs.
        mListener = null;
        showNotification();
        return true;
    }

    @Override
    public void onDestroy() {
        BBCLog.d(TAG, "onDestroy");
        super.onDestroy();
    }

    /**
     * Callback from the InternalMediaPlayer to let us know that some state change has occurred.
     * We process this event to update the notification and notify any listeners (through the MediaStateListener
     * callback)
     */
    @Override
    public void onPlayerStateChange(InternalMediaPlayer player) {

        // create a state object...
        mCurrentState = new MediaState(mMediaItem, player);

        // if the state is marked as finished, release the item...
        // don't release the item if we're advertising
        if (mCurrentState.isFinished() && (mMediaAdController == null || !mMediaAdController.isAdPlaying())) {
            // A finished item gives up audio focus and its remote control registration and is
            // cleared, which makes isPlaying false; while an ad is playing, both the item and
            // focus are kept.
            mBinder.releaseAudioFocus();
            mMediaItem = null;
        }

        // notify the listener...
        MediaStateListener listener = mListener;
        // The listener hears the state after mMediaItem may already be cleared, so for a finished
        // item getCurrentMedia returns null at that point.
        if (listener != null) {
            listener.onMediaStateChanged(mCurrentState);
        }

        // update any notification...
        updateNotification();

        // let the remote control client know...
        if (mCurrentState.isPlaying()) {
            // States are tested in this order and the first match wins; a state that matches none
            // leaves the remote control client unchanged.
            mRemoteControlClient.setStatePlaying();
        } else if (mCurrentState.isPaused()) {
            mRemoteControlClient.setStatePaused();
        } else if (mCurrentState.isFinished()) {
            mRemoteControlClient.setStateStopped();
        } else if (mCurrentState.isPreparing()) {
            mRemoteControlClient.setStatePreparing();
        } else if (mCurrentState.isError()) {
            mRemoteControlClient.setStateError();
        }
    }

    /**
     * Acts only for a non-video item: paused, playing or preparing builds a fresh notification and
     * puts the service in the foreground; any other state removes it. With no item or a video
     * item, any existing notification is left as it is.
     */
    private void showNotification() {
        if (mMediaItem != null && !(mMediaItem instanceof ItemVideo)) {
            if (mCurrentState.isPaused() || mCurrentState.isPlaying() || mCurrentState.isPreparing()) {
                // build and display a new notification...
                mNotification = mNotificationManager.buildNotification(mMediaItem, mCurrentState);
                mNotificationState = mCurrentState;
                // Id 1 is also used by updateNotification, so each call replaces the same
                // notification instead of adding another.
                startForeground(1, mNotification);
            } else {
                cancelNotification();
            }
        }
    }

    /**
     * Update the active notification according to the current state.
     */
    public void updateNotification() {
        // do we have an active notification?
        if (mNotification != null && mNotificationState != null) {
            // yes... check if we have to update
            if (mMediaItem != null && (mCurrentState.isPaused() || mCurrentState.isPlaying() || mCurrentState.isPreparing())) {
                // update the notification...
                mNotificationManager.updateNotification(mMediaItem, mCurrentState, mNotification);
                // Runs only once showNotification has created a notification; re-posting under id
                // 1 refreshes it in place. A finished or error state removes it, while an active
                // state with no item leaves it untouched.
                mNotificationState = mCurrentState;
                startForeground(1, mNotification);
            } else if (!mCurrentState.isPaused() && !mCurrentState.isPlaying() && !mCurrentState.isPreparing()) {
                // no longer playing or paused... cancel notification
                cancelNotification();
            }
        }
    }

    /**
     * Clearing both fields stops updateNotification from refreshing; stopForeground(true) removes
     * the notification and the foreground status, but playback itself goes on.
     */
    private void cancelNotification() {
        mNotification = null; // clear notification
        mNotificationState = null;
        stopForeground(true);
    }

    @Override
    public void applyAdTimeout() {
        // Remove-then-post restarts the countdown: two calls 5 s apart give one timeout 15 s after
        // the second call.
        mHandler.removeCallbacks(mAdsTimeoutRunnable);
        mHandler.postDelayed(mAdsTimeoutRunnable, AD_TIMEOUT_MILLIS);
    }

    @Override
    public void cancelAdTimeout() {
        mHandler.removeCallbacks(mAdsTimeoutRunnable);
    }

    /**
     * Returned from onBind, so clients in this process call these methods directly against the
     * service's fields.
     */
    public class MediaBinder extends Binder {

        /**
         * Replaces the listener. If the last state is finished, stop is called instead of
         * reporting it: isCurrent restores mMediaItem from that state, the ids match, and the
         * player is finished and the item cleared.
         */
        public void setMediaStateListener(MediaStateListener listener) {
            mListener = listener;

            if (mListener != null) {
                if (getCurrentMediaState() != null && getCurrentMediaState().isFinished()) {
                    // If the media has finished, tell the listener to tidy up
                    stop(getCurrentMediaState().getItemMedia());
                } else {
                    // Otherwise, just bring the listener up to date
                    mListener.onMediaStateChanged(mCurrentState);
                }
            }
        }

        /**
         * Null until the player has reported its first state change.
         */
        public MediaState getCurrentMediaState() {
            return mCurrentState;
        }

        public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
            mMediaPlayer.setVideoSurface(surfaceTexture);
        }

        public void showNotification() {
            MediaService.this.showNotification();
        }

        public void hideNotification() {
            MediaService.this.cancelNotification();
        }

        public SurfaceTexture getSurfaceTexture() {
            return mMediaPlayer.getVideoSurface();
        }

        /**
         * Has a side effect: when mMediaItem is null it is reloaded from the last state, so a
         * finished item can still be matched and stopped.
         */
        public boolean isCurrent(ItemMedia itemMedia) {

            if (mMediaItem == null && mCurrentState != null) {
                mMediaItem = mCurrentState.getItemMedia();
            }
            // Ids are compared with equals, so a separate ItemMedia instance, such as one
            // deserialised from an intent, still matches.
            return itemMedia != null && mMediaItem != null && itemMedia.getId().equals(mMediaItem.getId());
        }

        public ItemMedia getCurrentMedia() {
            return mMediaItem;
        }

        public boolean isFullscreen() {
            return mFullscreen;
        }

        public void setFullscreen(boolean fullscreen) {
            mFullscreen = fullscreen;
        }

        public void requestAudioFocus() {
            // Requests focus for the music stream and then registers the remote control client
            // with mMediaItem, so the item must already be set; onSuccess calls this only after
            // its item check.
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // request audio focus...
                audioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

                // register with home screen...
                mRemoteControlClient.registerClientWithSystem(mMediaItem, MediaService.this);
            }
        }

        /**
         * Uses the same listener object as requestAudioFocus, so Android can match the abandon to
         * the earlier request.
         */
        public void releaseAudioFocus() {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // abandon audio focus...
                audioManager.abandonAudioFocus(mAudioFocusChangeListener);

                // unregister from home screen...
                mRemoteControlClient.unregisterClient();
            }
        }

        /**
         * Stops any previous item, decides on ads, sets the item, resets the player, applies the
         * surface, and submits the selector task; the result arrives in mMediaSelectorCallback.
         * itemMedia must be non-null, because its caption is read below.
         */
        public void play(ItemMedia itemMedia, SurfaceTexture surfaceTexture, DisplayView displayView, String adUnitId, String assetId, String assetType) {

            // stop any current item...
            if (mCurrentState != null && !mCurrentState.isReset()) {
                BBCLog.d(TAG, "currently playing media, resetting");
                // Finishes the previous item only if mMediaItem is still current, then clears it.
                stop(mMediaItem);
            }

                // try playing the item...
                BBCLog.d(TAG, "play media");

                    // only set the ad unit if the story has specified that one is allowed.
                    mAllowAdvertising = (adUnitId != null);

                    // The controller is created only when ads are enabled and an ad unit was
                    // given; it takes over the player callback so ad and content playback go
                    // through it.
                    if (AdvertManager.get().getVideoPreRollAdsEnabled() && mAllowAdvertising) {
                        mAdUnitId = adUnitId;
                        mAssetId = assetId;
                        mAssetType = assetType;
                        // The controller receives this service as its AdTimeoutController, so its
                        // timeouts arrive at applyAdTimeout and cancelAdTimeout.
                        mMediaAdController = new MediaAdController(MediaService.this, displayView, "en", mMediaPlayer);

                        mMediaPlayer.setPlayerCallback(mMediaAdController.getPlayerCallback());
                    } else {
                        mAdUnitId = null;
                        mAssetId = null;
                        mAssetType = null;
                    }

                // set the current item and reset the player...
                mMediaItem = itemMedia;
                BBCLog.d(TAG, "setting mMediaItem to" + mMediaItem.getCaption());
                // The reset comes after stopping the previous item and before the selector task,
                // so the player starts the new item from a clean state.
                mMediaPlayer.reset();

                // let the media player know that the BBC MediaSelector is to be called next...

                mMediaPlayer.notifyDoingMediaSelector();

                // set video surface (if any)...
                if (surfaceTexture != null) {
                    mMediaPlayer.setVideoSurface(surfaceTexture);
                }

                // notify analytics manager...
                BBCNewsApp.get().getAnalyticsManager().setMedia(mMediaItem);

                // get media selector to return the best connection...
                ExecutorManager.getExecutor().submit(new MediaSelectorTask(mMediaItem, mMediaSelectorCallback));
        }

        public void pause(ItemMedia itemMedia) {
            if (isCurrent(itemMedia)) {
                // Ignored when the item is not current, so stale controls cannot pause a newer
                // item.
                mMediaPlayer.pause();
            }
        }

        public void resume(ItemMedia itemMedia) {
            if (isCurrent(itemMedia)) {
                mMediaPlayer.resume();
            }
        }

        public void seek(ItemMedia itemMedia, int position) {
            // don't allow seeking if playing an ad.
            if ((mMediaAdController == null || !mMediaAdController.isAdPlaying()) && isCurrent(itemMedia)) {
                mMediaPlayer.seek(position);
            }
        }

        public void stop(ItemMedia itemMedia) {
            if (isCurrent(itemMedia)) {
                // The ad controller is told before the player finishes, so it can act while the
                // player is still active.
                if (mMediaAdController != null) {
                    mMediaAdController.preMediaPlayerFinish();
                }
                mMediaPlayer.finish();
                // notify analytics manager...
                BBCNewsApp.get().getAnalyticsManager().onAVStoppedEvent(itemMedia.getCaption(), itemMedia.getId());

                // Clearing the item makes a selector result that arrives later for it fail the
                // check in onSuccess and be dropped.
                mMediaItem = null;
            }
        }

        public boolean isAdDisplayed() {
            return mMediaAdController != null && mMediaAdController.isAdDisplayed();
        }

        public boolean isPlaying() {
            // True for a paused item as well; it means an item is loaded and its state is not
            // finished.
            return mMediaItem != null && !mCurrentState.isFinished();
        }

        public boolean isPaused() {
            return mCurrentState.isPaused();
        }

        public void delayedStop() {
            // is a video activity currently started?
            if (!BBCNewsApp.get().isVideoActivityStarted()) {
                // no... schedule audio player to stop in one second...
                BBCLog.d(TAG, "Scheduling delayed stop");
                // Skipped while a video activity is started; otherwise any earlier pending stop is
                // removed, so only one stop fires, 1000 ms after the latest call.
                mHandler.removeCallbacks(mStopRunnable);
                mHandler.postDelayed(mStopRunnable, 1000);
            }
        }

        public void cancelDelayedStop() {
            BBCLog.d(TAG, "Cancelling delayed stop");
            mHandler.removeCallbacks(mStopRunnable);
            // Also cancels the pending service stop, so a returning client keeps both the item and
            // the service.
            cancelDelayedServiceStop();
        }

        public void delayedServiceStop() {
            BBCLog.d(TAG, "Scheduling delayed service stop");
            mHandler.removeCallbacks(mStopServiceRunnable);
            // After 10000 ms the service calls stopSelf; a later call pushes that moment back.
            mHandler.postDelayed(mStopServiceRunnable, 10000);
        }

        public void cancelDelayedServiceStop() {
            BBCLog.d(TAG, "Cancelling delayed service stop");
            mHandler.removeCallbacks(mStopServiceRunnable);
        }

        /**
         * Lets clients run work on the main thread, in order with the service's own posted
         * Runnables.
         */
        public void post(Runnable runnable) {
            mHandler.post(runnable);
        }

        public void notifyNewContainerView(DisplayView containerView) {
            // Forwarded only while an ad is displayed, so the ad can move to the new view.
            if (mMediaAdController != null && isAdDisplayed()) {
                mMediaAdController.onNewContainerView(containerView);
            }
        }
    }

    /**
     * Stops whatever is current when it fires; if nothing is current, isCurrent(null) is false and
     * nothing happens.
     */
    private final Runnable mStopRunnable = new Runnable() {
        @Override
        public void run() {
            BBCLog.d(TAG, "Stopping from stop runnable");
            mBinder.stop(mBinder.getCurrentMedia());
        }
    };

    private final Runnable mStopServiceRunnable = new Runnable() {
        @Override
        public void run() {
            BBCLog.e(TAG, "Stopping service from stop runnable");
            // Android destroys the service only once no client is still bound.
            stopSelf();
        }
    };

    private final Runnable mAdsTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing if no ad controller was ever created in play.
            if (mMediaAdController != null) {
                mMediaAdController.onTimeOut();
            }
        }
    };

    private final TaskResult<MediaSelectorResultsModel> mMediaSelectorCallback = new TaskResult<MediaSelectorResultsModel>() {
        @Override
        public void onSuccess(MediaSelectorResultsModel mediaSelectorResultsModel) {
            BBCLog.d(TAG, "MediaSelector success");

            // an answer for an item that was stopped or switched away from since is dropped...
            if (mediaSelectorResultsModel.getItemMedia() != mMediaItem) {
                // The check compares references, so only a result for the exact object set by the
                // latest play gets through.
                return;
            }

            // request audio focus...
            mBinder.requestAudioFocus();

            // notify analytics manager...
            BBCNewsApp.get().getAnalyticsManager().onAVStartedEvent(
                    mMediaItem.getCaption(),
                    mMediaItem.getId());

            // we got something! play it...
            String streamUrl = mediaSelectorResultsModel.getBestConnection().getHref();

            // The ad path needs a controller, a non-null ad unit, and ads still enabled at this
            // moment; otherwise the content stream plays straight away.
            if (mMediaAdController != null && mAllowAdvertising && AdvertManager.get().getVideoPreRollAdsEnabled()) {
                mMediaAdController.setContentVideo(streamUrl);
                // String.replace fills every occurrence of each placeholder; the asset type is
                // formatted by AdvertUtils before it is inserted.
                String adUrl = PolicyManager.get().getModel().getAdSettings().mAd_prerollAdURLFormat;
                adUrl = adUrl.replace("[ad_unit]", mAdUnitId);
                adUrl = adUrl.replace("[asset_type]", AdvertUtils.getFormattedAssetType(mAssetType));
                adUrl = adUrl.replace("[story_id]", mAssetId);
                mMediaAdController.setAdTagUrl(adUrl);
                mMediaAdController.requestAndPlayAds();
            } else {
                // Plays the href of the connection the selector result ranks best.
                mMediaPlayer.play(streamUrl);
            }
        }

        @Override
        public void onFailure(Throwable throwable) {
            BBCLog.e(TAG, "MediaSelector failed:", throwable);

            // default...
            String errorString = getString(R.string.media_error_unknown_title);
            // These defaults are used for any other throwable and for error codes the switch does
            // not match.
            String descriptionString = getString(R.string.media_error_unknown);

            // try specific error handling...
            if (throwable instanceof MediaSelectorTask.MediaSelectorTaskException) {
                MediaSelectorTask.MediaSelectorTaskException taskException = (MediaSelectorTask.MediaSelectorTaskException) throwable;
                BBCLog.e(TAG, "MediaSelector failed: " + taskException.getErrorCode());
                // The stale-item check applies only to task exceptions; any other throwable is
                // reported to the player even if the item has changed.
                if (taskException.getItemMedia() != mMediaItem) {
                    return;
                }

                // now change the error message...
                switch (taskException.getErrorCode()) {
                    case 1: // no connection
                        errorString = getString(R.string.media_error_no_internet_title);
                        descriptionString = getString(R.string.media_error_no_internet);
                        break;
                    case 2: // geographically restricted
                        errorString = getString(R.string.media_error_outside_uk);
                        descriptionString = null;
                        break;
                    case 3: // needs the external media player
                        // Hands the item to playInSmp and returns without reporting an error;
                        // playInSmp itself stops local playback.
                        playInSmp(mMediaItem);
                        return;
                }
            }

            // notify the player...
            mMediaPlayer.error(errorString, descriptionString);
        }
    };

    /**
     * Shared by requestAudioFocus and releaseAudioFocus, so the abandon matches the request.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {

        // Remembers that the volume was lowered, so a regain restores full volume only after a
        // duck.
        private boolean mDucking = false;

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (mMediaPlayer != null && mBinder.isPlaying()) {
                        // Lowers both channels to one tenth instead of pausing, and only while an
                        // item is loaded and not finished.
                        mMediaPlayer.setVolume(0.1f, 0.1f);
                        mDucking = true;
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            if (mBinder != null && mBinder.isPlaying()) {
                                // Pausing keeps the item, so it can be resumed later.
                                mBinder.pause(mMediaItem);
                            }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    // A permanent loss finishes the current item through the normal stop path.
                    mBinder.stop(mMediaItem);
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (mMediaPlayer != null) {
                        if (mDucking) {
                            // Restores full volume on both channels after a duck.
                            mMediaPlayer.setVolume(1, 1);
                        } else {
                            if (!mBinder.isPlaying()) {
                            }
                        }
                    }
                    // Cleared on every regain, so a later duck starts from full volume again.
                    mDucking = false;
                    break;
            }
        }
    };

    /**
     * Package and entry activity that playInSmp launches through an explicit ComponentName.
     */
    private static final String ACTION_PACKAGE = "air.uk.co.bbc.android.mediaplayer";
    private static final String ACTION_NAME = "air.uk.co.bbc.android.mediaplayer.AppEntry";

    /**
     * Builds an explicit intent with a JSON description of the item and fixed extras, launches it,
     * falls back to a store search when the launch throws, and then stops local playback.
     */
    private void playInSmp(ItemMedia itemMedia) {
        if (itemMedia != null) {

            ComponentName cn = new ComponentName(ACTION_PACKAGE, ACTION_NAME);

            Intent actionIntent = new Intent();
            actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            actionIntent.setComponent(cn);

            String posterImage = "";
            // The JSON is built by concatenation, with only the double quotes in the caption
            // escaped; the duration uses integer division, so 95500 becomes 95.
            String psObject = "{\"title\":\"" + itemMedia.getCaption().replace("\"", "\\\"") + "\"," +
                    posterImage +
                    "\"guidance\":\"\"," +
                    "\"embedRights\":\"unset\"," +
                    "\"liveRewind\":false," +
                    "\"simulcast\":false," +
                    "\"items\":" +
                    "[{\"vpid\":\"" + itemMedia.getExternalId() + "\"," +
                    "\"href\":null," +
                    "\"duration\":" + itemMedia.getDuration() / 1000 + "," +
                    "\"kind\":\"programme\"," +
                    "\"live\":false}]}";
            // The JSON string is sent under the pObj extra key.
            actionIntent.putExtra("pObj", psObject);

            // product (string)
            actionIntent.putExtra("product","news");

            // siteID (string)
            actionIntent.putExtra("siteID","news.site");

            // parentPID (string)
            actionIntent.putExtra("parentPID", itemMedia.getExternalId());

            // parentPIDType (string)
            actionIntent.putExtra("parentPIDType","clip");

            // deviceId (string)
            actionIntent.putExtra("deviceId", BBCNewsApp.get().getAnalyticsManager().getEchoClient().getDeviceId());

            // mediaSet (string)
            actionIntent.putExtra("mediaSet","journalism-flash-3g");

            // allowMainlineProfiles (string)
            actionIntent.putExtra("allowMainlineProfiles","true");

            // mediasetClass (string)
            actionIntent.putExtra("mediasetClass","journalism");

            // uxHc (string)
            actionIntent.putExtra("uxHc","0xCC0101");

            try {
                // startActivity throws ActivityNotFoundException when the component is absent; the
                // catch then opens a market search for ACTION_PACKAGE.
                startActivity(actionIntent);
            }
            catch (Exception e){
                // external player not installed... open its store listing
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://search?q=pname:" + ACTION_PACKAGE));
                startActivity(intent);
            }

            // stop local playback
            mBinder.stop(mMediaItem);
        }
    }
}
