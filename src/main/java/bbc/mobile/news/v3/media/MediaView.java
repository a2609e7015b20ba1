/*
 * A vertical LinearLayout that binds one ItemMedia to a poster image, a play call-to-action,
 * playback controls, a display surface, caption, guidance, timestamp and live labels, and an error
 * panel. It is a MediaClient of the MediaController reached through its MediaClientOwner. It
 * registers on attach, registers again on pre-draw if the controller dropped it, and unregisters
 * on detach, and each attach or visibility change posts controller.invalidate(). The controller
 * then calls onMediaInvalidation and onMediaStateChange, which switch the view between idle,
 * playing, buffering and error layouts and hand the controller's retained SurfaceTexture to the
 * display. Taps go to three listeners: the body toggles the controls, the call-to-action plays,
 * and the error panel stops.
 */
package bbc.mobile.news.v3.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.drawables.GlyphDrawable;
import bbc.mobile.news.v3.ui.view.BBCNewsImageView;
import bbc.mobile.news.v3.model.content.ItemAudio;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemVideo;
import bbc.mobile.news.v3.common.util.BBCLog;

import java.util.HashMap;

public class MediaView extends LinearLayout implements MediaClient, ControlsView.OnFullscreenChanged {

    private static final String TAG = MediaView.class.getSimpleName();

    private ViewGroup mCallToAction;

    private TextView mCaption, mGuidanceText, mTimestamp;
    private ViewGroup mGuidanceContainer;

    /**
     * Defaults: caption shown, timestamp hidden, live badge shown. setItemMedia reads these flags,
     * so a change applies in full only at the next bind.
     */
    private boolean mShowCaption = true, mShowTimestamp = false, mShowLive = true;

    protected ControlsView mControlsView;
    private ProgressBar mProgressBar;

    private View mLive;

    private BBCNewsImageView mPosterImage;
    protected DisplayView mDisplayView;
    private ImageView mMediaPlay;

    protected ItemMedia mMedia;
    private MediaClientOwner mOwner;

    private ViewGroup mError;
    private TextView mErrorTitle, mErrorBody;

    /**
     * The same reference is passed to addOnPreDrawListener on attach and to
     * removeOnPreDrawListener on detach, so subclasses replace it only in their constructors,
     * before attach.
     */
    protected ViewTreeObserver.OnPreDrawListener mDrawListener = this::handlePreDraw;

    /**
     * True after attach, after a temporary detach ends, or when visibility becomes VISIBLE, and
     * false otherwise; the controller reads it through getUserVisibleHint.
     */
    private boolean mUserVisibleHint;

    /**
     * One shared Runnable, so every posted invalidation runs the same controller.invalidate()
     * call.
     */
    private final Runnable mInvalidate = this::invalidateControllerState;

    private final OnClickListener mToggleControls = new OnClickListener() {
        @Override
        public void onClick(View v) {
            BBCLog.d(TAG, "toggle controls: " + (getItemMedia() != null ? getItemMedia().getId() : null));
            final MediaController controller = getMediaController();
            // Acts only when this view's media is the controller's current media, is a video, and
            // the current state is not an error; taps on audio or idle views do nothing here.
            if (controller != null && controller.isCurrent(mMedia) && isVideo() && !isInErrorState()) {
                // While an ad plays, a tap pauses or resumes the ad instead of sliding the
                // controls.
                if (!controller.isAdDisplayed()) {
                    mControlsView.slideToggle();
                } else {
                    // pause or resume the ad
                    if (controller.isPaused()) {
                        controller.resume(controller.getCurrentMedia());
                    } else {
                        controller.pause(controller.getCurrentMedia());
                    }
                }
            }
        }
    };

    private final View.OnClickListener mClickCallToAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final MediaController controller = getMediaController();
            if (controller != null) {
                if (shouldPlayInPlace()) {
                    // Starts playback only when the controller is on other media or its current
                    // state has finished, so a tap on media that is already playing does not
                    // restart it.
                    if (!controller.isCurrent(mMedia) || (controller.getCurrentMediaState() != null &&
                            controller.getCurrentMediaState().isFinished())) {
                        HashMap<String, String> labels = new HashMap<>();
                        if (mMedia != null) {
                            // Any media that is not an ItemVideo is labelled "audio".
                            labels.put("media_type", mMedia instanceof ItemVideo ? "video" : "audio");
                        }
                        BBCNewsApp.get().getAnalyticsManager().sendAction("click", "play-button", labels);
                        controller.play(mMedia, mDisplayView, mAdUnitId, mAssetId, mAssetType);
                    }
                    // Audio controls slide up on every tap, whether or not playback was just
                    // started.
                    if(mMedia instanceof ItemAudio) {
                        mControlsView.slideUp();
                    }
                } else {
                    // Reached for video when inline playback is off and this view is not the
                    // fullscreen subclass.
                    controller.enterFullscreen(mMedia);
                }
            }
        }
    };
    /**
     * Passed to controller.play on each start; set by the four-argument constructor or the setters
     * below, and null otherwise.
     */
    private String mAdUnitId;
    private String mAssetId;
    private String mAssetType;

    private final View.OnClickListener mClickError = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BBCLog.d(TAG, "error click: " + getItemMedia().getId());
            final MediaController controller = getMediaController();
            if (controller != null) {
                // A tap on the error panel stops this view's media through the controller.
                controller.stop(mMedia);
            }
        }
    };

    /**
     * Inflates the layout into this view. The two constructors that take no AttributeSet call
     * onFinishInflate themselves to find the children, while the AttributeSet constructor leaves
     * that call to XML inflation.
     */
    public MediaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        inflate(context, R.layout.media_media_view, this);
    }

    public MediaView(Context context, String adUnitId, String assetId, String assetType) {
        this(context, null, 0);
        // Runs before the ad and asset IDs are stored, so those fields are still null while
        // children are bound.
        onFinishInflate();
        this.mAdUnitId = adUnitId;
        this.mAssetId = assetId;
        this.mAssetType = assetType;
    }

    public MediaView(Context context) {
        this(context, null, 0);
        onFinishInflate();
    }

    public MediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Looks up every child and wires the listeners; the view fields used elsewhere stay null until
     * this has run. MediaViewFS extends it to hide the system UI from the controls.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mPosterImage = (BBCNewsImageView) findViewById(R.id.media_poster);
        mDisplayView = (DisplayView) findViewById(R.id.media_display);
        mProgressBar = (ProgressBar) findViewById(R.id.media_progress);
        mCallToAction = (ViewGroup) findViewById(R.id.media_cta);
        mControlsView = (ControlsView) findViewById(R.id.media_controls);
        mMediaPlay = (ImageView) findViewById(R.id.media_play);
        mCaption = (TextView) findViewById(R.id.media_caption);
        mGuidanceText = (TextView) findViewById(R.id.media_guidance_text);
        mTimestamp = (TextView) findViewById(R.id.media_timestamp);
        mGuidanceContainer = (ViewGroup) findViewById(R.id.media_guidance);
        mLive = findViewById(R.id.media_live);
        mError = (ViewGroup) findViewById(R.id.media_error);
        mErrorTitle = (TextView) findViewById(R.id.media_error_subtitle);
        mErrorBody = (TextView) findViewById(R.id.media_error_body);

        // Taps on the body that no child consumes toggle the controls.
        setOnClickListener(mToggleControls);

        // The play icon and the call-to-action container share one listener, so both start the
        // same path.
        findViewById(R.id.media_play).setOnClickListener(mClickCallToAction);
        findViewById(R.id.media_cta).setOnClickListener(mClickCallToAction);

        // The controls' fullscreen button arrives here as onFullscreenEnter or onFullscreenExit.
        mControlsView.setOnFullscreenChanged(this);
        mError.setOnClickListener(mClickError);
    }

    /**
     * Call this before setItemMedia, which dereferences mOwner without a null check. setItemMedia
     * restores controls visibility from the value saved in onDetachedFromWindow.
     */
    public void setMediaOwner(MediaClientOwner mediaOwner) {
        this.mOwner = mediaOwner;
        final MediaController controller = getMediaController();

        // With no controller, the controls and the display are left without one.
        if (controller != null) {
            mControlsView.setMediaController(controller);
            mDisplayView.setMediaController(controller);
        }
    }

    public void setItemMedia(ItemMedia media) {
        Log.d(TAG, "setItemMedia" + (media != null ? media.getCaption() : null) + Integer.toHexString(hashCode()));
        mMedia = media;
        // The owner is told about every bind, including a null media.
        mOwner.registerItemMedia(media);
        mControlsView.setItemMedia(mMedia);
        mDisplayView.setItemMedia(mMedia);
        final MediaController controller = getMediaController();
        if (controller != null) {
            // Applies the visibility saved by onDetachedFromWindow, so a rebound view shows the
            // controls as they were when the earlier view left the window.
            mControlsView.setVisibility(controller.restoreMediaControls(mMedia) ? View.VISIBLE : View.INVISIBLE);
        }
        if (mMedia != null) {
            mPosterImage.setItemImage(media.getPosterImage());
            // The caption shows only when it is non-empty, enabled, and this is not the fullscreen
            // subclass.
            if (!TextUtils.isEmpty(mMedia.getCaption()) && mShowCaption && !(this instanceof MediaViewFS)) {
                mCaption.setText(mMedia.getCaption());
                mCaption.setVisibility(VISIBLE);
            } else {
                mCaption.setVisibility(GONE);
            }

            // Hide the Guidance view is its string is empty, set as visible otherwise
            if (!TextUtils.isEmpty(mMedia.getGuidance())) {
                mGuidanceText.setText(mMedia.getGuidance());
                mGuidanceContainer.setVisibility(VISIBLE);
            } else {
                mGuidanceContainer.setVisibility(GONE);
            }

            // The live badge replaces the timestamp. If the media is live but showLive(false) was
            // set, the timestamp branch runs instead.
            if (mMedia.isLive() && mShowLive) {
                mTimestamp.setVisibility(GONE);
                mLive.setVisibility(VISIBLE);
            } else {
                mLive.setVisibility(GONE);
                if (mShowTimestamp) {
                    // Duration is in milliseconds and is formatted as elapsed seconds; for example
                    // 95000 ms becomes 95 s, shown as "01:35".
                    String timestamp = DateUtils.formatElapsedTime(mMedia.getDuration() / 1000L);
                    mTimestamp.setText(timestamp);
                    mTimestamp.setVisibility(VISIBLE);
                } else {
                    mTimestamp.setVisibility(GONE);
                }
            }
            // The content description names the media as video for ItemVideo and as audio for
            // anything else, and it is set on both this view and the play icon.
            String mediaDesc = getContext().getString(R.string.media_view_desc,
                    mMedia instanceof ItemVideo ? getContext().getString(R.string.media_video) :
                            getContext().getString(R.string.media_audio));
            setContentDescription(mediaDesc);
            mMediaPlay.setContentDescription(mediaDesc);
        } else {
            // With null media only the poster and caption are reset; the guidance, live and
            // timestamp views keep the state of the earlier bind.
            mPosterImage.setItemImage(null);
            mCaption.setVisibility(GONE);
        }

        // The audio glyph is used only for ItemAudio; null media and video get the play glyph.
        if(media instanceof ItemAudio) {
            mMediaPlay.setImageDrawable(GlyphDrawable.inflate(getContext(), R.xml.glyph_audio_cta));
        } else {
            mMediaPlay.setImageDrawable(GlyphDrawable.inflate(getContext(), R.xml.glyph_play_cta));
        }
        // If the new media is already the controller's current media, the retained surface is
        // picked up at once.
        updateSurfaceTextureIfPlaying();
    }

    public void showCaption(boolean b) {
        // The view may not exist yet if this is called before onFinishInflate; the flag still
        // applies at the next setItemMedia.
        if (mCaption != null) {
            mCaption.setVisibility(b ? VISIBLE : GONE);
        }
        mShowCaption = b;
    }

    public void showLive(boolean b) {
        // Stores the flag only; nothing changes on screen until the next setItemMedia.
        mShowLive = b;
    }

    public void showTimestamp(boolean b) {
        if (mTimestamp != null) {
            mTimestamp.setVisibility(b ? VISIBLE : GONE);
        }
        mShowTimestamp = b;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BBCLog.d(TAG, "onAttachedToWindow");
        final MediaController controller = getMediaController();
        if (controller != null) {
            BBCLog.i(TAG, "onAttachedToWindow register and invalidate");
            controller.register(this);
            invalidateMediaController();
        }

        mUserVisibleHint = true;
        // Registered here and removed in onDetachedFromWindow, so it runs before every frame while
        // the view is attached.
        getViewTreeObserver().addOnPreDrawListener(mDrawListener);
    }

    /**
     * Before each frame, re-registers this view if the controller no longer holds it, then
     * reattaches the surface only when the controller is not in fullscreen, so the inline view
     * does not take the surface from the fullscreen one. Returning true lets the frame draw.
     */
    private boolean handlePreDraw() {
        final MediaController controller = getMediaController();
        if (controller != null) {
            if (!controller.isRegistered(this)) {
                BBCLog.d(TAG, "onPreDraw reregistering media view");
                controller.register(this);
                invalidateMediaController();
            }
            if (!getMediaController().isFullscreen()) {
                reattachSurfaceIfNeeded();
            }
        }
        return true;
    }

    /**
     * Shared by the inline and fullscreen pre-draw listeners; after a reattach it also restores
     * the playing texture.
     */
    protected void reattachSurfaceIfNeeded() {
        if (!mDisplayView.isTextureViewAttached()) {
            BBCLog.d(TAG, "reattachSurfaceIfNeeded");
            mDisplayView.reattachSurface();
        }
        updateSurfaceTextureIfPlaying();
    }

    /**
     * When this view's media is current and the texture view is attached, swaps the display's
     * SurfaceTexture for the one the controller kept, so playback continues on the same texture
     * after the view is rebound or reattached. The controller is non-null here because
     * isActivelyPlaying checks it.
     */
    private void updateSurfaceTextureIfPlaying() {
        final MediaController controller = getMediaController();
        if (isActivelyPlaying() && mDisplayView.isTextureViewAttached()) {
            SurfaceTexture retained = controller.getSurfaceTexture();
            SurfaceTexture current = mDisplayView.getSurfaceTexture();
            if (retained != null && retained != current) {
                // During an ad the controller is told about the new container before the texture
                // moves.
                if (controller.isAdDisplayed()) {
                    controller.notifyNewContainerView(mDisplayView);
                }
                Log.e(TAG, "updateSurfaceTextureIfPlaying: " + Integer.toHexString(System.identityHashCode(retained)));
                mDisplayView.setSurfaceTexture(retained);
            }
        }
    }

    /**
     * Checks only that this media is the controller's current media, not whether it is playing or
     * paused.
     */
    private boolean isActivelyPlaying() {
        final MediaController controller = getMediaController();
        return controller != null && controller.isCurrent(mMedia);
    }

    /**
     * Reads the state of the controller's current media, which may not be this view's media; the
     * toggle listener checks isCurrent first.
     */
    private boolean isInErrorState(){
        final MediaController controller = getMediaController();
        return controller != null && controller.getCurrentMediaState() != null
                && controller.getCurrentMediaState().isError();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        BBCLog.d(TAG, "onStartTemporaryDetach");
        mUserVisibleHint = false;
        invalidateMediaController();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        BBCLog.d(TAG, "onFinishTemporaryDetach");
        mUserVisibleHint = true;
        invalidateMediaController();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BBCLog.d(TAG, "onDetachedFromWindow");
        final MediaController controller = getMediaController();
        if (controller != null) {
            // Unregisters before saving, so this view gets no callbacks while it is off screen.
            controller.unregister(this);
            // Restored by restoreMediaControls in setItemMedia when a view for this media is
            // bound again.
            controller.saveMediaControls(this, mControlsView.getVisibility() == View.VISIBLE);
            // When a handler exists this is posted, so it runs after mUserVisibleHint is cleared
            // below.
            invalidateMediaController();
        }
        mUserVisibleHint = false;
        getViewTreeObserver().removeOnPreDrawListener(mDrawListener);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Uses the new visibility of changedView, which may be this view or an ancestor.
        mUserVisibleHint = visibility == View.VISIBLE;
        invalidateMediaController();
    }

    private void invalidateControllerState() {
        final MediaController controller = getMediaController();
        if (controller != null) {
            controller.invalidate();
        }
    }

    /**
     * Posts to the view's handler when there is one, so the invalidation runs after the current
     * callback finishes; with no handler it runs at once. Repeated posts are not merged.
     */
    private void invalidateMediaController() {
        if (getHandler() != null) {
            getHandler().post(mInvalidate);
        } else {
            mInvalidate.run();
        }
    }

    protected MediaController getMediaController() {
        // Null until setMediaOwner is called, or when the owner has no controller; callers check
        // for null.
        return mOwner != null ? mOwner.getMediaController() : null;
    }

    @Override
    public MediaClientOwner getMediaClientOwner() {
        return mOwner;
    }

    @Override
    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    @Override
    public ItemMedia getItemMedia() {
        return mMedia;
    }

    /**
     * For the current media, hides the call-to-action, syncs the surface and applies the current
     * state. For any other media, resets to idle: poster and call-to-action shown, and spinner,
     * controls and error panel hidden.
     */
    @Override
    public void onMediaInvalidation(MediaController controller) {
        if (controller.isCurrent(mMedia)) {
            mCallToAction.setVisibility(View.GONE);
            updateSurfaceTextureIfPlaying();
            onMediaStateChange(controller, controller.getCurrentMediaState());
        } else {
            mProgressBar.setVisibility(View.GONE);
            mPosterImage.setVisibility(View.VISIBLE);
            mCallToAction.setVisibility(View.VISIBLE);
            mControlsView.setVisibility(View.INVISIBLE);
            mError.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onMediaStateChange(MediaController controller, MediaState mediaState) {
        // The idle layout is shown when there is no media, no state, a state for other media, or a
        // finished state.
        if (mMedia == null || mediaState == null || !mMedia.equals(mediaState.getItemMedia()) ||
                mediaState.isFinished()) {
            mPosterImage.setVisibility(View.VISIBLE);
            mCallToAction.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.GONE);
            mControlsView.slideDown();
            // The surface is released only when the state belongs to this media, that is, when its
            // playback has finished.
            if (mediaState != null && mMedia != null && mMedia.equals(mediaState.getItemMedia())) {
                releaseSurface();
            }
        } else {
            // The poster is hidden once video plays; audio keeps its poster.
            if (mPosterImage.getVisibility() == View.VISIBLE && mediaState.isPlaying() &&
                    mMedia instanceof ItemVideo) {
                mPosterImage.setVisibility(View.INVISIBLE);
            }
            if (mediaState.isError()) {
                mPosterImage.setVisibility(View.VISIBLE);
                mError.setVisibility(View.VISIBLE);
                mErrorTitle.setText(mediaState.getErrorTitle());
                mErrorBody.setText(mediaState.getErrorBody());
                mCallToAction.setVisibility(View.INVISIBLE);
                mProgressBar.setVisibility(View.GONE);
                mControlsView.slideDown();
            } else {
                mError.setVisibility(View.GONE);
                mDisplayView.setContentSize(mediaState.getVideoWidth(), mediaState.getVideoHeight());
                // The spinner shows only for video that is buffering or preparing; for example,
                // buffering audio gives INVISIBLE.
                int vis = (mediaState.isBuffering() || mediaState.isPreparing()) && mediaState.getItemMedia() instanceof ItemVideo
                        ? View.VISIBLE : View.INVISIBLE;
                // Visibility is set only when it changes, since this runs on every state update.
                if (vis != mProgressBar.getVisibility()) {
                    mProgressBar.setVisibility(vis);
                }
                if (mCallToAction.getVisibility() == View.VISIBLE) {
                    mCallToAction.setVisibility(View.INVISIBLE);
                }
                mControlsView.updateState(mediaState);
                // Audio controls are slid up on each non-error state update, so they stay open
                // during audio playback.
                if(mMedia instanceof ItemAudio) {
                    mControlsView.slideUp();
                }
                updateSurfaceTextureIfPlaying();
            }
        }
    }

    public void play() {
        // Runs the same path as a tap on the call-to-action; the view passed in is not used.
        mClickCallToAction.onClick(this);
    }

    private boolean shouldPlayInPlace() {
        // True when the app plays videos in place, for the fullscreen subclass, or for audio;
        // otherwise a video tap asks for fullscreen.
        return BBCNewsApp.get().shouldPlayVideosInPlace() || this instanceof MediaViewFS || mMedia instanceof ItemAudio;
    }

    @Override
    public void releaseSurface() {
        mDisplayView.detachSurface();
    }

    private boolean isVideo() {
        return mMedia instanceof ItemVideo;
    }

    @Override
    public void onFullscreenEnter(ItemMedia itemMedia) {
        final MediaController controller = getMediaController();
        if (controller != null && controller.isCurrent(mMedia)) {
            // The surface is detached before the controller enters fullscreen, and only when this
            // media is current.
            mDisplayView.detachSurface();
            controller.enterFullscreen(mMedia);
        }
    }

    @Override
    public void onFullscreenExit(ItemMedia itemMedia) {
    }

    public boolean isSurfaceAttached() {
        return mDisplayView != null && mDisplayView.getSurfaceTexture() != null;
    }

    protected boolean internalMeasureChildWithMargins(){
        return true;
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // The media_container child gets its width from the parent spec as usual, but its height
        // spec is made UNSPECIFIED so it can be taller than the remaining space. For example, with
        // an EXACTLY 600 parent, no padding or margins and 100 used, WRAP_CONTENT yields AT_MOST
        // 500, which becomes UNSPECIFIED 500. MediaViewFS turns this off.
        if(child.getId() == R.id.media_container && internalMeasureChildWithMargins()) {
            final ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin
                            + widthUsed, lp.width);
            int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin
                            + heightUsed, LayoutParams.WRAP_CONTENT);

            // let the container take whatever height it needs
            int height = MeasureSpec.getSize(childHeightMeasureSpec);

            height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthMeasureSpec, height);
        } else {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        }
    }

    /**
     * Read by the next play call; playback that has already started keeps the earlier value.
     */
    public void setAdUnitId(String s) {
        mAdUnitId = s;
    }

    public void setAssetId(String s) {
        mAssetId = s;
    }

    public void setAssetType(String s) {
        mAssetType = s;
    }
}
