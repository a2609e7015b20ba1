/*
 * Shows a media player's control bar: play/pause, seek bar with buffered range, elapsed/total
 * text, live badge, fullscreen toggle, stop button, error panel and audio caption. A media
 * controller is set first, then its state is pushed in repeatedly through updateState, which turns
 * each state snapshot into widget visibility, enabled and checked flags and seek bar values. User
 * actions flow the other way: clicks and seek gestures go to the controller and to the fullscreen
 * callback. The bar slides in and out with an animator on a Y-fraction property, hides itself
 * after a timeout that touches reset, and can show or hide the system bars on its parent while it
 * slides.
 */
package bbc.mobile.news.v3.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.model.content.ItemAudio;
import bbc.mobile.news.v3.model.content.ItemMedia;
import bbc.mobile.news.v3.model.content.ItemVideo;

import java.util.HashMap;

public class ControlsView extends LinearLayout
{
    private static final String TAG = ControlsView.class.getSimpleName();
    private CheckBox mPlayPause;
    private SeekBar mSeekBar;
    private TextView mLive;
    private TextView mProgress;
    private ImageView mStop;
    private TextView mError;
    private ViewGroup mErrorContainer;
    private ViewGroup mSeekBarHolder;
    private ViewGroup mControls;
    private CheckBox mFullscreen;
    private MediaController mMediaController;
    private ObjectAnimator mBufferingAnim;
    private ItemMedia mItemMedia;
    private OnFullscreenChanged mOnFullscreenChanged;
    private Animator mAnimator;
    /**
     * Property the slide animators drive: slideUp animates it from 1 to 0 and slideDown from 0 to
     * 1.
     */
    private YFractionProperty mYFractionProperty = new YFractionProperty();
    private TextView mCaption;

    /**
     * Reused for each progress update so the time text is rebuilt without new allocations; it is
     * cleared before each rebuild.
     */
    private SpannableStringBuilder mProgressBuilder = new SpannableStringBuilder();
    /**
     * Scratch buffer handed to DateUtils.formatElapsedTime each time a time string is formatted.
     */
    private StringBuilder mElapsedBuilder = new StringBuilder();

    /**
     * True while the user drags the thumb, so updateState leaves the thumb and time text alone
     * until the drag ends.
     */
    private boolean mSeeking = false;
    private boolean mAutoHiding = true;
    private boolean mShowErrors = false;
    private boolean mShowCaption = false;
    private boolean mShowProgressIfVideo = true;
    private boolean mShowElapsed = false;
    private boolean mIsTablet = false;
    private boolean mIsLandscape = false;
    private boolean mHideSystemUi = false;
    /**
     * Delay in milliseconds before the bar slides away by itself after it is shown or touched.
     */
    private final static int AUTO_HIDE_TIMEOUT = 4000;

    private SeekBar.OnSeekBarChangeListener mSeekBarChange = new SeekBar.OnSeekBarChangeListener()
    {
        // Last position the user dragged to, which is the value sent to the controller when the
        // drag ends.
        private int seekProgress;

        @Override
        public void onStartTrackingTouch(SeekBar seekBar)
        {
            mSeeking = true;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
        {
            // Only user drags are recorded; the calls to setProgress in updateState also fire this
            // callback with fromUser false.
            if (fromUser)
            {
                seekProgress = progress;
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar)
        {
            if (mMediaController != null)
            {
                // The seek is sent only when the finger lifts, not on every move, so the
                // controller gets one seek per drag.
                mMediaController.seek(mItemMedia, seekProgress);
            }

            // Cleared after the seek is sent, so the next updateState can move the thumb again.
            mSeeking = false;
        }
    };

    private OnClickListener mClickListener = new OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // With no controller set, every click is ignored, including analytics.
            if (mMediaController != null)
            {
                HashMap<String, String> labels = new HashMap<String, String>();
                if(mItemMedia != null)
                {
                    // Any item that is not a video is reported as audio; with no item the label
                    // map is sent empty.
                    labels.put("media_type", mItemMedia instanceof ItemVideo ? "video" : "audio");
                }

                if (v == mPlayPause)
                {
                    // A CheckBox toggles before its click listener runs, so the state read here is
                    // the new one: unchecked means the user just asked to play. Checked stands for
                    // paused, as updateState also sets it.
                    if (!mPlayPause.isChecked())
                    {
                        BBCNewsApp.get().getAnalyticsManager().sendAction("click", "play-button", labels);
                        mPlayPause.setContentDescription(getContext().getString(R.string.pause));
                        mMediaController.resume(mItemMedia);
                    }
                    else
                    {
                        BBCNewsApp.get().getAnalyticsManager().sendAction("click", "pause-button", labels);
                        mPlayPause.setContentDescription(getContext().getString(R.string.play));
                        mMediaController.pause(mItemMedia);
                    }
                }
                else if (v == mFullscreen)
                {
                    if (mOnFullscreenChanged != null)
                    {
                        // Enter or exit is chosen by whether the app's video activity is already
                        // running, not by the checkbox state.
                        if(!BBCNewsApp.get().isVideoActivityStarted())
                        {
                            BBCNewsApp.get().getAnalyticsManager().sendAction("click", "fullscreen-button", labels);
                            mOnFullscreenChanged.onFullscreenEnter(mItemMedia);
                        }
                        else
                        {
                            BBCNewsApp.get().getAnalyticsManager().sendAction("click", "minimise-button", labels);
                            mOnFullscreenChanged.onFullscreenExit(mItemMedia);
                        }
                    }
                }
                else if (v == mStop)
                {
                    BBCNewsApp.get().getAnalyticsManager().sendAction("click", "stop-button", labels);
                    mMediaController.stop(mItemMedia);
                    // Stopping also hides the bar at once instead of waiting for the auto-hide
                    // timeout.
                    slideDown();
                }
            }
        }
    };

    /**
     * Works with slideDown, which hides the navigation bar when mHideSystemUi is set: once the
     * navigation bar comes back, for example after a tap on the screen, the controls are brought
     * back with it.
     */
    private View.OnSystemUiVisibilityChangeListener mOnSystemUiVisibilityChangeListener = visibility -> {
        // Only react if hideSystemUi is enabled
        if(mHideSystemUi && (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        {
            // System UI visibility has been restored somehow: so restore the custom UI too
            ControlsView.this.slideUp();
        }
    };

    /**
     * Kept as fields so the same instance can be passed to removeCallbacks; a fresh lambda would
     * not match a pending post.
     */
    private Runnable mAutoHideRunnable = () -> {slideDown();};
    private Runnable mSlideDownRunnable = () -> {slideDown();};

    /**
     * Inflates the control layout into this view; child lookups and listeners wait for
     * onFinishInflate.
     */
    public ControlsView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        setOrientation(VERTICAL);
        View.inflate(context, R.layout.media_controls_view, this);
    }

    public ControlsView(Context context)
    {
        this(context, null);
        // A view built in code is not inflated from XML, so the framework never calls
        // onFinishInflate for it; the call is made here so the child views are looked up and the
        // listeners are wired.
        this.onFinishInflate();
    }

    public ControlsView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * Finds the child views, connects the seek bar and click listeners, and records once whether
     * the device is a tablet and in landscape. Those two flags are not refreshed on later
     * configuration changes within the same instance.
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        mSeekBarHolder = (ViewGroup) findViewById(R.id.media_controls_seek_holder);
        mPlayPause = (CheckBox) findViewById(R.id.media_controls_play_pause);
        mSeekBar = (SeekBar) findViewById(R.id.media_controls_seek_bar);
        mLive = (TextView) findViewById(R.id.media_controls_live);
        mProgress = (TextView) findViewById(R.id.media_controls_progress);
        mFullscreen = (CheckBox) findViewById(R.id.media_controls_fullscreen);
        mStop = (ImageView) findViewById(R.id.media_controls_stop);
        mError = (TextView) findViewById(R.id.media_controls_error);
        mErrorContainer = (ViewGroup) findViewById(R.id.media_controls_error_container);
        mControls = (ViewGroup) findViewById(R.id.media_controls_controls);
        mCaption = (TextView) findViewById(R.id.media_controls_caption);

        mSeekBar.setOnSeekBarChangeListener(mSeekBarChange);

        mPlayPause.setOnClickListener(mClickListener);
        mFullscreen.setOnClickListener(mClickListener);

        mStop.setOnClickListener(mClickListener);
        mIsTablet = getResources().getBoolean(R.bool.is_tablet);
        mIsLandscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    public void setOnFullscreenChanged(OnFullscreenChanged onFullscreenChanged)
    {
        mOnFullscreenChanged = onFullscreenChanged;
    }

    /**
     * Must be called before updateState, which reads the controller's fullscreen flag on its
     * normal path.
     */
    public void setMediaController(MediaController mediaController)
    {
        mMediaController = mediaController;

        // We need to tell the activity's ViewPager that it should not hijack the touches in order to navigate between the tabs
        mSeekBar.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent event)
            {
                // On down and move, asks an enclosing ViewPager with id view_pager not to
                // intercept, so a horizontal drag moves the thumb instead of switching pages.
                if(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
                {
                    ViewPager vp = (ViewPager) ControlsView.this.getRootView().findViewById(R.id.view_pager);
                    if(vp != null)
                    {
                        vp.requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Returns false so the SeekBar still gets the event and handles the drag itself.
                return false;
            }
        });
    }

    public void setHideSystemUi(boolean hide)
    {
        mHideSystemUi = hide;
    }

    /**
     * Audio items turn auto-hiding off, and setting a later item does not turn it back on; call
     * setAutoHiding(true) to restore it.
     */
    public void setItemMedia(ItemMedia itemMedia)
    {
        mItemMedia = itemMedia;

        if (itemMedia instanceof ItemAudio)
        {
            // If it is an audio then we never hide the controlsView
            setAutoHiding(false);
        }
    }

    public void setAutoHiding(boolean autoHiding)
    {
        mAutoHiding = autoHiding;
    }

    public void setShowErrors(boolean show)
    {
        mShowErrors = show;
    }

    public void setShowCaption(boolean show)
    {
        mShowCaption = show;
    }

    public void setShowProgressIfVideo(boolean show)
    {
        mShowProgressIfVideo = show;
    }

    public void setShowElapsed(boolean elapsed)
    {
        mShowElapsed = elapsed;
    }

    /**
     * Applies one state snapshot. A null state resets the bar to an idle, disabled look. With
     * errors shown and an error state, only the error panel is visible. Otherwise each widget is
     * updated only when its value differs, to avoid needless relayout and redraw.
     */
    public void updateState(MediaState state)
    {
        if (state != null)
        {
            if (!isEnabled())
            {
                // Any non-null state re-enables the bar after a null state disabled it.
                setEnabled(true);
            }

            if (mShowErrors && state.isError())
            {
                mErrorContainer.setVisibility(View.VISIBLE);
                mControls.setVisibility(View.GONE);
                mSeekBarHolder.setVisibility(View.GONE);
                mError.setText(state.getErrorTitle());
                // While the error shows, the hide timer restarts so the message stays on screen
                // for the full timeout from the latest error update.
                if(isVisible())
                {
                    // On error, reschedule hiding the controlsView
                    getHandler().removeCallbacks(mSlideDownRunnable);
                    getHandler().postDelayed(mSlideDownRunnable, AUTO_HIDE_TIMEOUT);
                }
            }
            else
            {
                if (mErrorContainer.getVisibility() != View.GONE)
                {
                    mErrorContainer.setVisibility(View.GONE);
                }

                if (mControls.getVisibility() != View.VISIBLE)
                {
                    mControls.setVisibility(View.VISIBLE);
                }

                if (mSeekBarHolder.getVisibility() != View.VISIBLE && state.isSeekable())
                {
                    mSeekBarHolder.setVisibility(View.VISIBLE);
                }

                // Play/pause and seeking are enabled only once media is playing, paused or
                // finished; while preparing, both stay disabled.
                final boolean enabled = state.isPlaying() || state.isPaused() || state.isFinished();

                if (mPlayPause.isEnabled() != enabled)
                {
                    mPlayPause.setEnabled(enabled);
                }

                if (mSeekBar.isEnabled() != enabled)
                {
                    mSeekBar.setEnabled(enabled);
                }

                // Checked means paused. Example: playing and not finished gives false (the pause
                // look); finished gives true even if still reported as playing.
                final boolean paused = !state.isPlaying() || state.isFinished();

                if (mPlayPause.isChecked() != paused)
                {
                    mPlayPause.setChecked(paused);
                    mPlayPause.setContentDescription(mPlayPause.isChecked()? getContext().getString(R.string.play) : getContext().getString(R.string.pause));
                }

                int visible = View.VISIBLE;
                // The seek bar is hidden when the stream is not seekable, or when it is video and
                // mShowProgressIfVideo is false; audio always shows it when seekable.
                if ((!state.isSeekable() || !(state.getItemMedia() instanceof ItemAudio || mShowProgressIfVideo)))
                {
                    visible = View.GONE;
                }

                if (mSeekBarHolder.getVisibility() != visible)
                {
                    mSeekBarHolder.setVisibility(visible);
                }

                // Live means playing or paused on a stream that cannot be seeked; the live badge
                // replaces the buffering and time updates below.
                final boolean live = (state.isPlaying() || state.isPaused()) && !state.isSeekable();
                visible = live ? View.VISIBLE : View.GONE;

                if (mLive.getVisibility() != visible)
                {
                    mLive.setVisibility(visible);
                }

                // The fullscreen toggle is offered only for video that has left the preparing and
                // reset states.
                visible = mItemMedia instanceof ItemVideo && !state.isPreparing() && !state.isReset() ? View.VISIBLE : View.GONE;

                if (mFullscreen.getVisibility() != visible)
                {
                    mFullscreen.setVisibility(visible);
                }

                // The checkbox holds the inverse of fullscreen: checked when not fullscreen. It is
                // flipped whenever the two are equal, so it ends up as !state.isFullscreen().
                if (mFullscreen.isChecked() == state.isFullscreen())
                {
                    mFullscreen.setChecked(!state.isFullscreen());
                }

                final int position = state.getPosition();
                final int duration = state.getDuration();


                // Runs after the general seek bar rule so it can override it: on a phone in
                // landscape, with an inline (not fullscreen) video, the seek bar is hidden.
                if(!mIsTablet && mIsLandscape && !mMediaController.isFullscreen() && state.getItemMedia() instanceof ItemVideo)
                {
                    // If it is a not a tablet device, it is in landscape mode and we are not in fullscreen mode
                    if(mSeekBarHolder.getVisibility() != View.GONE)
                    {
                        mSeekBarHolder.setVisibility(View.GONE);
                    }
                }

                // Buffered fraction scaled to the same millisecond range as the seek bar: duration
                // 200000 and fraction 0.3 give 60000.
                final int buffered = (int) (duration * state.getBuffered());

                if (!live)
                {
                    if (mSeekBar.getSecondaryProgress() != buffered)
                    {
                        if (mBufferingAnim == null)
                        {
                            // Created once with the seek bar's secondaryProgress as its target and
                            // reused. Because setIntValues gets a single value, each run starts
                            // from the current secondaryProgress and ends at the new buffered
                            // value.
                            mBufferingAnim = ObjectAnimator.ofInt(mSeekBar, "secondaryProgress", 0);
                        }

                        // Cancels any run still going, so a new target replaces it instead of two
                        // runs competing.
                        mBufferingAnim.cancel();

                        // Duration grows with the on-screen gap between the buffered point and the
                        // playhead, 5 ms per pixel. Example: width 500, duration 100000, buffered
                        // 30000, position 10000 gives 500/100000 × 20000 = 100 px, so 500 ms.
                        float bufferedPixels  = (((float)mSeekBar.getWidth() / duration) * Math.abs(buffered - position));
                        float timeInMillis = 5 * bufferedPixels;
                        mBufferingAnim.setDuration((int)timeInMillis);
                        mBufferingAnim.setIntValues(buffered);
                        mBufferingAnim.start();
                    }

                    // Max is the duration in milliseconds, so progress and secondaryProgress use
                    // the same units as position and buffered.
                    mSeekBar.setMax(duration);

                    if (!mSeeking)
                    {
                        mSeekBar.setProgress(position);

                        if (!live)
                        {
                            mProgressBuilder.clear();

                            // Time text is built only for seekable media with a known duration,
                            // and not on a phone in landscape with inline video unless
                            // mShowElapsed is set.
                            if (state.isSeekable() && duration > 0 && (mShowElapsed || mIsTablet || !mIsLandscape || mMediaController.isFullscreen()))
                            {
                                // Positions are in milliseconds and are cut to whole seconds:
                                // 65400 gives 65, shown as 01:05.
                                mProgressBuilder.append(DateUtils.formatElapsedTime(mElapsedBuilder, position / 1000));

                                final int positionLen = mProgressBuilder.length();

                                mProgressBuilder.append(" / ");
                                mProgressBuilder.append(DateUtils.formatElapsedTime(mElapsedBuilder, duration / 1000));
                                // Only the elapsed part, the characters before " / ", is coloured
                                // white. Example text: 01:05 / 03:20, with 01:05 white.
                                mProgressBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, positionLen, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                mProgress.setText(mProgressBuilder);
                            }
                        }

                    }
                    // Clears the time text in exactly the cases where the block above does not
                    // build it, so stale text is not left behind; it runs even while the user
                    // drags.
                    if ((!state.isSeekable() || duration == 0 || (!mShowElapsed && !mIsTablet && mIsLandscape && !mMediaController.isFullscreen())) && !mProgress.getText().equals(""))
                    {
                        mProgress.setText(null);
                    }
                }

                // For audio with a caption and mShowCaption set, the caption takes the place of
                // the time text.
                if (mShowCaption && mItemMedia instanceof ItemAudio && mItemMedia.getCaption() != null)
                {
                    mCaption.setVisibility(VISIBLE);

                    // The text is set only when it changed, so a running text animation is not
                    // restarted on every update.
                    if (mCaption.getText() == null || !mCaption.getText().equals(mItemMedia.getCaption()))
                    {
                        mCaption.setText(mItemMedia.getCaption());
                    }

                    if (!mCaption.isSelected())
                    {
                        mCaption.setSelected(true);
                    }

                    // Runs once, when the time text is first hidden. The live badge is moved to
                    // line up with the caption's right edge, with an 8 dp right margin converted
                    // to pixels for this screen.
                    if (mProgress.getVisibility() != GONE)
                    {
                        mProgress.setVisibility(GONE);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLive.getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_RIGHT, mCaption.getId());
                        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
                        params.setMargins(params.leftMargin, params.topMargin, spacingInPixels, params.bottomMargin);
                        mLive.setLayoutParams(params);
                    }
                }
                else
                {
                    if (mCaption.getVisibility() != View.GONE)
                    {
                        mCaption.setVisibility(View.GONE);
                    }

                    // When no caption is shown, the time text is made visible again; the live
                    // badge keeps the layout set above.
                    if (mProgress.getVisibility() != View.VISIBLE)
                    {
                        mProgress.setVisibility(View.VISIBLE);
                    }
                }

                // A finished state hides the bar even with auto-hiding off, as for audio.
                if(state.isFinished())
                {
                    // When we reach the end, slide out by hand
                    slideDown();
                }
            }
        }
        else
        {
            // Idle look for a null state: shows the play icon, hides the seek bar and live badge,
            // and clears the time text. The fullscreen checkbox is unchecked and the whole bar
            // disabled until a real state arrives.
            mPlayPause.setChecked(false);
            mSeekBarHolder.setVisibility(View.GONE);
            mLive.setVisibility(View.GONE);
            mProgress.setText(null);
            mProgress.setVisibility(View.VISIBLE);
            mFullscreen.setChecked(false);
            setEnabled(false);
        }
    }

    /**
     * Called when the visibility of the view or an ancestor of the view is changed.
     *
     * @param changedView The view whose visibility changed. Could be 'this' or
     * an ancestor view.
     * @param visibility The new visibility of changedView
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);

        // Only changes to this view count; a parent becoming visible or hidden does not start or
        // stop the timer.
        if (changedView == this)
        {
            if (visibility == View.VISIBLE)
            {
                if (mAutoHiding)
                {
                    // Any pending hide is removed before a new one is posted, so only one timer is
                    // ever pending from here.
                    removeCallbacks(mAutoHideRunnable);
                    // When accessibility services are on, the bar does not hide itself, so it
                    // stays reachable.
                    if(!BBCNewsApp.get().getAccessibilityManager().isAccessibilityEnabled())
                    {
                        postDelayed(mAutoHideRunnable, AUTO_HIDE_TIMEOUT);
                    }
                }
            }
            else
            {
                removeCallbacks(mAutoHideRunnable);
            }
        }
    }

    /**
     * A touch anywhere in the bar, children included, stops the hide timer on down and starts it
     * again on up or cancel. The event is then always passed on to the children.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                removeCallbacks(mAutoHideRunnable);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            {
                if (mAutoHiding)
                {

                    if(!BBCNewsApp.get().getAccessibilityManager().isAccessibilityEnabled())
                    {
                        postDelayed(mAutoHideRunnable, AUTO_HIDE_TIMEOUT);
                    }
                }
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        // Drops the pending hide and unhooks the parent listener set in onAttachedToWindow, so a
        // detached view no longer reacts to system bar changes.
        removeCallbacks(mAutoHideRunnable);
        ((View)getParent()).setOnSystemUiVisibilityChangeListener(null);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Same start rule as onVisibilityChanged, for a view that is already visible when it is
        // attached.
        if (getVisibility() == View.VISIBLE && mAutoHiding)
        {
            if(!BBCNewsApp.get().getAccessibilityManager().isAccessibilityEnabled())
            {
                postDelayed(mAutoHideRunnable, AUTO_HIDE_TIMEOUT);
            }
        }

        // Catch system UI visibility changes to keep our controls in step with them
        ((View)getParent()).setOnSystemUiVisibilityChangeListener(mOnSystemUiVisibilityChangeListener);

    }

    public boolean isVisible()
    {
        return getVisibility() == View.VISIBLE;
    }

    public void slideToggle()
    {
        if (isVisible())
        {
            slideDown();
        }
        else
        {
            slideUp();
        }
    }

    /**
     * Has no effect if the bar is already visible. Visibility is set first so the slide-in can be
     * seen, and any running slide is cancelled so only one animator drives the property.
     */
    public void slideUp()
    {
        if (!isVisible())
        {
            setVisibility(View.VISIBLE);

            if (mAnimator != null)
            {
                mAnimator.cancel();
                mAnimator = null;
            }

            mAnimator = ObjectAnimator.ofFloat(this, mYFractionProperty, 1f, 0f);
            // Both directions use the platform's long animation time and the same
            // accelerate-then-decelerate curve.
            mAnimator.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimator.addListener(new AnimatorListenerAdapter()
            {

                @Override
                public void onAnimationStart(Animator animation)
                {
                    if(ControlsView.this.mHideSystemUi)
                    {
                        // Show the system UI on the parent view
                        ((View)ControlsView.this.getParent()).setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            });
            mAnimator.start();
        }
    }

    /**
     * Has no effect if the bar is not visible. The view stays visible during the slide and is made
     * INVISIBLE at the end, so it keeps its layout space.
     */
    public void slideDown()
    {
        if (isVisible())
        {
            if (mAnimator != null)
            {
                mAnimator.cancel();
                mAnimator = null;
            }

            mAnimator = ObjectAnimator.ofFloat(this, mYFractionProperty, 0f, 1f);
            mAnimator.setDuration(getResources().getInteger(android.R.integer.config_longAnimTime));
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimator.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationStart(Animator animation)
                {
                    // With mHideSystemUi set, the navigation and status bars are hidden as the
                    // slide starts; the listener on the parent brings the bar back when the
                    // navigation bar reappears.
                    if(ControlsView.this.mHideSystemUi)
                    {
                        // Hide the navigation and status bars on the parent view
                        ((View)ControlsView.this.getParent()).setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                View.SYSTEM_UI_FLAG_FULLSCREEN);
                    }

                }
            });

            mAnimator.start();
        }
    }

    /**
     * Implemented by the host; the fullscreen click picks which method runs, and both receive the
     * current media item.
     */
    public interface OnFullscreenChanged
    {
        void onFullscreenEnter(ItemMedia itemMedia);

        void onFullscreenExit(ItemMedia itemMedia);
    }

    /**
     * Saves only the visibility, so a bar that was hidden stays hidden after the view is
     * recreated.
     */
    @Override
    protected Parcelable onSaveInstanceState()
    {
        SavedState ss = new SavedState(super.onSaveInstanceState());

        ss.visibility = getVisibility();

        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state)
    {
        // Expects the SavedState made by onSaveInstanceState; the framework gives back the same
        // object it saved.
        SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());

        setVisibility(ss.visibility);
    }

    /**
     * Parcel form of the saved visibility. writeToParcel and the Parcel constructor must handle
     * the super state and then the visibility int in the same order.
     */
    static class SavedState extends View.BaseSavedState
    {
        protected int visibility;

        protected SavedState(Parcelable superState)
        {
            super(superState);
        }

        protected SavedState(Parcel source)
        {
            super(source);

            visibility = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            super.writeToParcel(dest, flags);

            dest.writeInt(visibility);
        }

        /**
         * Lets the framework rebuild a SavedState from a parcel through the Parcel constructor.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>()
        {
            @Override
            public SavedState createFromParcel(Parcel source)
            {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size)
            {
                return new SavedState[size];
            }
        };
    }
}
