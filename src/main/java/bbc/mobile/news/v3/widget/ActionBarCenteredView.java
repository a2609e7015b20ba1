/*
 * Builds an action bar header that stacks a title TextView and a logo ImageView in one frame and
 * places each child so it is horizontally centered on the whole screen width rather than within
 * the bar's own bounds. measureChild stores each child's natural width in its tag and onLayout
 * reads that tag back, so measuring must come before layout. Two runnables cross-fade between logo
 * and title over 100 ms. Touches pass through a GestureDetector: a single tap opens the
 * top-stories collection and a double tap toggles compact mode.
 */
package bbc.mobile.news.v3.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.app.TopLevelActivity;
import bbc.mobile.news.v3.drawables.GlyphDrawable;
import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.Utils;

/**
 * Animated title and logo ActionBar view that can be centered in a given window.
 */
public class ActionBarCenteredView extends FrameLayout {
    private static final String TAG = ActionBarCenteredView.class.getSimpleName();

    private TextView mTitle;
    private ImageView mLogo;
    /**
     * Width of the default display in pixels, read once in initView; all centering math measures
     * against this rather than the parent's width.
     */
    private int mScreenWidth;
    private boolean mFirstSet = true;
    private GestureDetector mGestureDetector;

    /**
     * Text the title should show; mFadeInTitleRunnable animates only when this is non-null, and
     * the logo fade sets it back to null.
     */
    private CharSequence mText;

    public ActionBarCenteredView(final Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Taps on the logo go to the given listener instead of the view's own one.
     */
    public ActionBarCenteredView(final Context context, final GestureDetector.SimpleOnGestureListener listener) {
        super(context);
        initView(context, null);
        // Built after initView, so it replaces the default GestureListener detector created there.
        mGestureDetector = new GestureDetector(context, listener);
    }

    public ActionBarCenteredView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ActionBarCenteredView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    protected void initView(final Context context, final AttributeSet attrs) {
        // Hiding descendants from accessibility only exists from API 16, so older devices skip
        // this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        mScreenWidth = size.x;

        mGestureDetector = new GestureDetector(context, new GestureListener());
        inflate(getContext(), R.layout.actionbar_title, this);
        inflate(getContext(), R.layout.actionbar_logo, this);
        // Called directly so mTitle and mLogo are bound as soon as both layouts are attached to
        // this frame.
        onFinishInflate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitle = (TextView) findViewById(R.id.title);
        // The title starts hidden, so the logo shows until a fade swaps them.
        mTitle.setVisibility(View.INVISIBLE);
        mLogo = (ImageView) findViewById(R.id.logo);
        Utils.setBackground(mLogo, GlyphDrawable.inflate(getContext(), R.xml.glyph_bbc_news_large));
    }

    /**
     * Cheat overflow of maximum width of the action bar
     */
    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // The first pass lets the child take its natural width, up to the screen width. That width
        // is saved in the tag because the second pass overwrites the measured width and onLayout
        // needs the original.
        child.measure(MeasureSpec.makeMeasureSpec(mScreenWidth, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        child.setTag(child.getMeasuredWidth());

        // Distance from this view's left edge to where a child of that width would start if
        // centered on the screen. Example: screen 1080, child 300, left 200 gives 390 - 200 = 190.
        int subtractFactor = (mScreenWidth - child.getMeasuredWidth()) / 2 - getLeft();

        // The second pass fixes the width to the smallest of this view's width, the room left
        // after the offset, and the natural width. With a measured width of 800, the example gives
        // min(800, min(610, 300)) = 300.
        child.measure(MeasureSpec.makeMeasureSpec(Math.min(getMeasuredWidth(),
                Math.min(getMeasuredWidth() - subtractFactor, child.getMeasuredWidth())), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec
                (0, MeasureSpec.UNSPECIFIED));
    }

    /**
     * Cheat overflow of maximum width of the action bar
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            // Natural width saved by measureChild; the cast fails if a child reaches layout
            // without having been measured here.
            int childWidth = (Integer) child.getTag();
            // Centers the child vertically in this view's measured height, shifted by top.
            int topMargin = top + (getMeasuredHeight() - child.getMeasuredHeight()) / 2;
            int bottomMargin = bottom - (getMeasuredHeight() - child.getMeasuredHeight()) / 2;
            // Same centering offset as in measureChild, clamped at 0 so a child never starts left
            // of this view. In the example the child spans 190 to 490 locally, or 390 to 690 on
            // screen, which is centered on 540.
            int offset = Math.max(0, (mScreenWidth - childWidth) / 2 - getLeft());
            child.layout(offset, topMargin, offset + child.getMeasuredWidth(), bottomMargin);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the full size offered by the specs and sets it before measuring children, because
        // measureChild reads getMeasuredWidth.
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }

    protected void animateView() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Falls back to default touch handling when the detector does not consume the event.
        return mGestureDetector.onTouchEvent(e) ? true : super.onTouchEvent(e);
    }

    public void setText(CharSequence text) {

    }

    public void setTextImmediate(CharSequence text) {

    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down makes this view claim the gesture, so the later events needed
            // to detect taps and double taps keep arriving.
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            UserPreferences.get().toggleCompactMode();
            // Returns false, so the double-tap event also reaches super.onTouchEvent.
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Opens the top-level activity on the collection whose id the app configuration
            // reports as top stories.
            Intent intent = new Intent(getContext(), TopLevelActivity.class);
            intent.putExtra("mimeType", "bbc.mobile.news.collection");
            intent.putExtra("uri", BBCNewsApp.get().getApplicationInjector().appConfigurationProvider().getTopStoriesId());
            getContext().startActivity(intent);
            return true;
        }
    }

    /**
     * Swaps the title back to the logo. It drops any pending fade runnables, then, if the title is
     * showing, fades it out and the logo in. It does nothing while the view has no handler.
     */
    private Runnable mFadeInLogoRunnable = new Runnable() {
        @Override
        public void run() {
            if (getHandler() != null) {
                getHandler().removeCallbacks(mFadeInLogoRunnable);
                getHandler().removeCallbacks(mFadeInTitleRunnable);
                if (mTitle.getVisibility() == View.VISIBLE) {
                    // Listeners are cleared before cancel so that cancelling an earlier fade does
                    // not run that fade's onAnimationCancel and snap the views.
                    mTitle.animate().setListener(null).cancel();
                    mLogo.animate().setListener(null).cancel();
                    mTitle.animate().alpha(0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationCancel(Animator animation) {
                            // Cancelled mid-fade: jump straight to the end state, with the logo
                            // fully shown and the title cleared.
                            animation.removeListener(this);
                            mTitle.setVisibility(INVISIBLE);
                            mTitle.setAlpha(1f);
                            mText = null;
                            mTitle.setText(null);
                            mLogo.setAlpha(1f);
                            mLogo.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            fadeInLogo(animation);
                        }

                        private void fadeInLogo(Animator animation) {
                            BBCLog.d(TAG, "fading logo out again");
                            // The listener is removed before cancel so the cancel does not
                            // re-enter onAnimationCancel.
                            animation.removeListener(this);
                            animation.cancel();
                            mTitle.setVisibility(INVISIBLE);
                            mTitle.setAlpha(1f);
                            mText = null;
                            mTitle.setText(null);
                            mLogo.animate().setListener(null).cancel();
                            // The logo restarts from alpha 0 so the fade-in is visible even if it
                            // was left at full alpha.
                            mLogo.setAlpha(0f);
                            mLogo.setVisibility(VISIBLE);
                            mLogo.animate().alpha(1f).setDuration(100);
                        }
                    });
                }
            }
        }
    };

    /**
     * Mirror of mFadeInLogoRunnable: fades the logo out and the title, carrying mText, in. It
     * animates only if the title is hidden, mText is set and the logo is visible.
     */
    private Runnable mFadeInTitleRunnable = new Runnable() {
        @Override
        public void run() {
            if (getHandler() != null) {
                // If the title is not visible, slowly show it.
                if (mTitle.getVisibility() != VISIBLE && mText != null) {

                    getHandler().removeCallbacks(mFadeInLogoRunnable);
                    getHandler().removeCallbacks(mFadeInTitleRunnable);
                    if (mLogo.getVisibility() == VISIBLE) {
                        mLogo.animate().setListener(null).cancel();
                        mTitle.animate().setListener(null).cancel();
                        mLogo.animate().alpha(0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationCancel(Animator animation) {
                                animation.removeListener(this);
                                mLogo.setVisibility(INVISIBLE);
                                mLogo.setAlpha(1f);
                                mTitle.setText(mText);
                                mTitle.setAlpha(1f);
                                mTitle.setVisibility(VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                fadeInTitle(animation);
                            }

                            private void fadeInTitle(Animator animation) {
                                animation.removeListener(this);
                                animation.cancel();
                                mLogo.setVisibility(INVISIBLE);
                                mLogo.setAlpha(1f);
                                mTitle.animate().setListener(null).cancel();
                                mTitle.setAlpha(0f);
                                mTitle.setText(mText);
                                mTitle.setVisibility(VISIBLE);
                                mTitle.animate().alpha(1f).setDuration(100);
                            }
                        });
                    }
                } else {
                    // When the title is already showing or there is no text, the text is updated
                    // without animation, which clears it when mText is null.
                    mTitle.setText(mText);
                }
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (mTitle != null) {
            // Picks up whatever text the title already holds so later fades use it; the guard
            // covers the case where mTitle has not been bound.
            mText = mTitle.getText();
            animateView();
        }
    }
}
