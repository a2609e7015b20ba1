/*
 * Hosts the main content at child index 0 and places optional notification views around it. A top
 * notification is inserted at index 1 and pushed down by the action bar's height plus its
 * translation, and a bottom notification is pinned to the bottom edge. The outer layout forwards
 * the NotificationLayout calls, plus its measuring and layout, to an inner delegate that holds
 * both notification views. The action bar is found by tag on first attach, and a pre-draw listener
 * on it keeps the shared mActionBarPosition current so the delegate can re-apply the top
 * notification's translation.
 */
package bbc.mobile.news.v3.view.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import bbc.mobile.news.v3.R;

public class TopLevelLayout extends FrameLayout implements NotificationLayout {

    private static final String TAG = TopLevelLayout.class.getSimpleName();

    private static final int CONTENT_POSITION = 0;
    /**
     * Set once XML inflation finishes; from then on, additions with index -1 go to the content
     * slot instead of being appended.
     */
    private boolean finishedInflating = false;

    /* the height of the action bar including its translation, used to place
     * the top notification below it */
    private int mActionBarPosition = 0;

    /**
     * Action bar view found by tag on first attach; its height and translation feed
     * mActionBarPosition.
     */
    private View mAbView;

    private AmbientLayoutDelegate mAmbientLayoutDelegate;

    public TopLevelLayout(Context context) {
        super(context);
        initView();
    }

    public TopLevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopLevelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        mAmbientLayoutDelegate = new AmbientLayoutDelegate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        finishedInflating = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Runs each child through the overridden measureChild before FrameLayout's own measuring.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // The delegate returns false when it has already measured the child itself, and the
        // default measurement is then skipped.
        if (mAmbientLayoutDelegate.measureChild(child, parentWidthMeasureSpec)) {
            super.measureChild(child,parentWidthMeasureSpec,parentHeightMeasureSpec);
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // All placement is delegated, so FrameLayout's gravity-based child layout is not used.
        mAmbientLayoutDelegate.layout(l,t,r,b);
    }

    @Override
    public void hideBottomNotification() {
        mAmbientLayoutDelegate.hideBottomNotification();
    }

    @Override
    public void hideTopNotification(boolean immediate) {
        mAmbientLayoutDelegate.hideTopNotification(immediate);
    }

    @Override
    public void showTopNotificationView(View v, boolean immediate) {
        mAmbientLayoutDelegate.showTopNotificationView(v,immediate);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Once inflation has finished, views added without an index are placed at the
        // content position. The index is clamped to the current child count.
        if (finishedInflating && index == -1) {
            index = CONTENT_POSITION;
        }
        // For example, with two children an index of 5 becomes 2 and the view is appended; an
        // index of -1 before inflation finishes passes through unchanged.
        super.addView(child,
                index > getChildCount() ? getChildCount() : index,
                params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAmbientLayoutDelegate.updateNotification();
        // Lookup runs only on the first attach; the tagged view must exist in the root hierarchy
        // and be a FrameLayout for the cast below.
        if (mAbView == null) {
            mAbView = getRootView().findViewWithTag(getResources().getString(R.string.tag_action_bar));
            mAbView.getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
            ((FrameLayout)mAbView).setForegroundGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
            // Starting value before any pre-draw: bottom 56, top 0 and translationY -20.4 give
            // ceil(35.6) = 36.
            mActionBarPosition = (int) Math.ceil(mAbView.getBottom() - mAbView.getTop() + mAbView.getTranslationY());
        }
    }

    // this listener is to watch the action bar's position so we can update any translations.
    private final ViewTreeObserver.OnPreDrawListener mPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        // Last position seen; starting at Integer.MAX_VALUE makes the first pre-draw publish a
        // value.
        int pos = Integer.MAX_VALUE;

        @Override
        public boolean onPreDraw() {
            // TODO ensure we want to take the translation into account.
            int tPos = mAbView.getBottom()-mAbView.getTop() + (int) Math.ceil(mAbView.getTranslationY());
            // Only a changed position updates the shared field and re-translates the top
            // notification; height 56 with translationY -20.4 gives 56 + ceil(-20.4) = 36.
            if (tPos != pos) {
                pos = tPos;
                mActionBarPosition = pos;
                mAmbientLayoutDelegate.updateNotification();
            }
            // Returning true lets the draw pass go ahead.
            return true;
        }
    };

    /**
     * contains the implementation of a weather-like alert view that can be placed above or below
     * the main content.
     */
    class AmbientLayoutDelegate {

        /**
         * Slot right after the content; measureChild treats whatever child sits here as the top
         * notification.
         */
        private static final int TOP_NOTIFICATION_POSITION = 1;

        /**
         * Currently shown notification views, null when none is shown.
         */
        View mTopNotification, mBottomNotification;

        private AmbientLayoutDelegate() {
        }

        public void showTopNotificationView(final View v, boolean immediate) {
            // Showing the view already shown does nothing; a different view replaces the previous
            // one without fading it out.
            if (mTopNotification != v) {
                if(mTopNotification != null){
                    removeView(mTopNotification);
                }
                mTopNotification = v;
                addView(v,TOP_NOTIFICATION_POSITION);
                // Update the translationY.
                v.setTranslationY(mActionBarPosition);
                if(!immediate) {
                    // Kept hidden and transparent until the 200 ms fade starts, so it never shows
                    // at full opacity first.
                    v.setVisibility(View.GONE);
                    v.setAlpha(0);
                    v.animate().setDuration(200).alpha(1).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            v.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // Both end and cancel detach this listener from the finished
                            // animation.
                            animation.removeListener(this);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            animation.removeListener(this);
                        }
                    }).start();
                } else {
                    v.setAlpha(1);
                    v.setVisibility(View.VISIBLE);
                }
            }
        }

        public void hideTopNotification(boolean immediate){
            // Captured so the callbacks can tell whether the notification was replaced or hidden
            // in the meantime.
            final View v = mTopNotification;
            if(v != null) {
                if (!immediate) {
                    v.animate().setDuration(200).alpha(0).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            animation.removeListener(this);
                            // Acts only if the same view is still current, so a notification shown
                            // during the fade is not removed.
                            if (mTopNotification!=null && v ==mTopNotification) {
                                mTopNotification.setVisibility(View.GONE);
                                // getHandler() is null when the view is not attached; removal then
                                // happens at once, otherwise it is posted to run after this
                                // callback.
                                if (getHandler() != null) {
                                    getHandler().post(() -> removeView(v));
                                } else {
                                    removeView(mTopNotification);
                                }
                                mTopNotification = null;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            animation.removeListener(this);
                            // Same cleanup as on end, so a cancelled fade still clears the
                            // notification.
                            if (mTopNotification!=null && v ==mTopNotification) {
                                mTopNotification.setVisibility(View.GONE);
                                if (getHandler() != null) {
                                    getHandler().post(() -> removeView(v));
                                } else {
                                    removeView(mTopNotification);
                                }
                                mTopNotification = null;
                            }
                        }
                    }).start();
                } else {
                    mTopNotification.setVisibility(View.GONE);
                    // Stops any running fade before the view is removed.
                    mTopNotification.animate().cancel();
                    if (getHandler() != null) {
                        getHandler().post(() -> removeView(v));
                    } else {
                        removeView(v);
                    }
                    mTopNotification = null;
                }
            }
        }

        /**
         * Returns true when the caller should measure the child normally. For the content at index
         * 0, while a non-GONE child sits at index 1, it measures the content here with the
         * parent's width and an UNSPECIFIED height of 0 (mode 0), and returns false.
         */
        boolean measureChild(View child, int parentWidthMeasureSpec) {
            boolean result = true;
            if (child.equals(getChildAt(CONTENT_POSITION))) {
                View topNotification = getChildAt(TOP_NOTIFICATION_POSITION);
                if(topNotification != null && topNotification.getVisibility() != View.GONE) {
                    child.measure(parentWidthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, 0));
                    result = false;
                }
            }
            return result;
        }

        void layout(int l, int t, int r, int b) {
            // The top notification takes its measured height at the top edge and is later shifted
            // down by its translationY; the bottom one is pinned to the bottom edge; the content
            // fills the whole box beneath both.
            View topNotification = mTopNotification;
            View mainContent = getChildAt(CONTENT_POSITION);
            if (mainContent != null) {
                int topHeight = 0;
                if (topNotification != null) {
                    topHeight = topNotification.getMeasuredHeight();
                }
                if (topNotification != null) {
                    topNotification.layout(l, t, r, t + topHeight);
                }

                int bottomHeight = 0;
                View bottomNotification = mBottomNotification;
                if (bottomNotification != null) {
                    bottomHeight = bottomNotification.getMeasuredHeight();
                    bottomNotification.layout(l, b - bottomHeight, r, b);
                }

                ViewGroup.LayoutParams params = mainContent.getLayoutParams();
                // -1 is MATCH_PARENT, forced on every layout pass.
                params.height = -1;
                mainContent.setLayoutParams(params);

                mainContent.layout(l, t, r, b);

                // Re-applies the action bar offset after every layout.
                updateNotification();
            }

        }

        public void hideBottomNotification() {
            final View v = mBottomNotification;
            if (mBottomNotification != null) {
                // Shrinks the view vertically and slides it down by its own height; removal waits
                // for the animation to end.
                v.animate().scaleY(0f).translationY(v.getMeasuredHeight()).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Rechecks the field, since it may have been cleared while animating.
                        if (mBottomNotification != null) {
                            final View bottom = mBottomNotification;
                            if (getHandler() != null) {
                                getHandler().post(() -> removeView(bottom));
                            } else {
                                removeView(mBottomNotification);
                            }
                            mBottomNotification = null;
                        }
                    }
                }).start();
            }
        }

        /**
         * Moves the top notification down to sit below the action bar; runs on attach, on every
         * layout and whenever the action bar's position changes.
         */
        public void updateNotification() {
            if (mTopNotification != null ) {
                mTopNotification.setTranslationY(mActionBarPosition);
            }
        }
    }
}
