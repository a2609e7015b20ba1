/*
 * Shows playback controls for one media item inside a fragment, keeps that item across recreation,
 * and passes state from the shared media controller to a ControlsView. The fragment is registered
 * with the controller only between onStart and onStop, and it applies a state update only when the
 * update's item equals its own. setControlsVisibility schedules the controls to slide up or down
 * on a main-thread handler. Fullscreen requests from the view go to the controller only while this
 * item is the current one.
 */
package bbc.mobile.news.v3.media;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.common.util.BBCLog;

public class ControlsFragment extends MediaFragment implements MediaClient {

    private ItemMedia mItemMedia;
    private static final String TAG = ControlsFragment.class.getSimpleName();
    private static final String STATE_ITEM_MEDIA = "stateMediaItem";
    private ControlsView mControlsView;
    /**
     * The slide runnables run on the UI thread through this handler, and both use the same
     * instance so removeCallbacks can cancel either one.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    ControlsView.OnFullscreenChanged mFullscreenChanged = new ControlsView.OnFullscreenChanged() {
        @Override
        public void onFullscreenEnter(ItemMedia itemMedia) {
            MediaController controller = getMediaController();
            // Nothing happens if there is no controller or if another item is current, and the
            // check uses the fragment's stored item.
            if (controller != null && controller.isCurrent(mItemMedia)) {
                controller.enterFullscreen(mItemMedia);
            }
        }

        @Override
        public void onFullscreenExit(ItemMedia itemMedia) {
            // do nothing
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The view does not exist yet, so the restored item is applied later in onViewCreated.
            mItemMedia = (ItemMedia)savedInstanceState.getSerializable(STATE_ITEM_MEDIA);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.media_controls_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mControlsView = (ControlsView) view.findViewById(R.id.media_controls);
        // Sets the controls to stay visible and to show errors, caption and elapsed time, but no
        // progress bar for video.
        mControlsView.setAutoHiding(false);
        mControlsView.setShowErrors(true);
        mControlsView.setShowCaption(true);
        mControlsView.setShowProgressIfVideo(false);
        mControlsView.setShowElapsed(true);
        mControlsView.setMediaController(getMediaController());
        mControlsView.setOnFullscreenChanged(mFullscreenChanged);
        // Covers an item restored or set before the view existed, because setItemMedia skips the
        // view while it is null.
        if (mItemMedia != null) {
            setItemMedia(mItemMedia);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_ITEM_MEDIA, mItemMedia);
    }

    @Override
    public void onStart() {
        super.onStart();
        getMediaController().register((MediaClient) this);
        getMediaController().invalidate();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMediaController().unregister((MediaClient) this);
    }

    public void setItemMedia(ItemMedia mediaItem) {
        BBCLog.d(TAG, "setItemMedia: " + mediaItem);
        mItemMedia = mediaItem;
        if (mControlsView != null) {
            mControlsView.setItemMedia(mItemMedia);
        }
    }

    @Override
    public ItemMedia getItemMedia() {
        return mItemMedia;
    }

    @Override
    public boolean getUserVisibleHint() {
        // Always reports false, whatever visibility the fragment has.
        return false;
    }

    @Override
    public MediaClientOwner getMediaClientOwner() {
        return this;
    }

    @Override
    public void onMediaInvalidation(MediaController mediaController) {
        if (mItemMedia != null) {
            BBCLog.d(TAG, "invalidated: " + mItemMedia.getId());
            // Sends the controller's current state through the same item filter that live updates
            // use.
            onMediaStateChange(mediaController, mediaController.getCurrentMediaState());
        }
    }

    @Override
    public void onMediaStateChange(MediaController mediaController, MediaState mediaState) {
        if (mediaState != null && mItemMedia != null && mItemMedia.equals(mediaState.getItemMedia())) {
            BBCLog.d(TAG, "media state change");
            mControlsView.updateState(mediaState);
        }
    }

    public void setControlsVisibility(boolean shouldShow) {
        BBCLog.d(TAG, "setControlsVisibility " + String.valueOf(shouldShow));
        // The whole request is ignored while an ad is displayed.
        if (!getMediaController().isAdDisplayed()) {
            // When showing with no item yet, the fragment adopts whatever media the controller
            // reports as current.
            if (shouldShow && mItemMedia == null) {
                mItemMedia = getMediaController().getCurrentMedia();
                if (mItemMedia != null) {
                    setItemMedia(mItemMedia);
                }
            }
            // if the media controller has displayed an error screen then
            // show the controls for longer
            int delay;
            // For example, hiding after an error waits 4000 ms so the error stays visible,
            // otherwise it waits 200 ms, and showing always waits 1200 ms.
            if (getMediaController() != null && getMediaController().isInErrorState()) {
                delay = 4000;
            } else {
                delay = 200;
            }
            // Clearing both pending slides means a show followed quickly by a hide cancels the
            // slide-up, so only the latest request runs.
            mHandler.removeCallbacks(mSlideDownRunnable);
            mHandler.removeCallbacks(mSlideUpRunnable);
            if (shouldShow) {
                // show it after a delay
                mHandler.postDelayed(mSlideUpRunnable, 1200);
            } else {

                mHandler.postDelayed(mSlideDownRunnable, delay);
            }
        }
    }

    private Runnable mSlideUpRunnable = () -> mControlsView.slideUp();

    private Runnable mSlideDownRunnable = () -> mControlsView.slideDown();

    @Override
    public void releaseSurface() {
        // we don't have a surface
    }
}
