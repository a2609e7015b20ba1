/*
 * A list row spacer whose height equals the action-bar height and which drives a separate bound
 * view from list scroll updates. Each reported window offset moves the bound view down by that
 * offset and moves its parallax child up by 70% of it. The bound view's visibility follows this
 * spacer's lifecycle: it is hidden on temporary detach and shown on attach or reattach. At binding
 * time it is hidden unless the spacer has already been attached or the view carries the
 * R.id.tag_visible tag.
 */
package bbc.mobile.news.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.common.util.BBCLog;

public class PaddingView extends View implements ParallaxListView.OnScrollWindowUpdated {
    private static final String TAG = PaddingView.class.getSimpleName();
    private int mActionBarHeight = 0;
    private View mBoundView;
    private boolean mAttachedToList = false;

    public PaddingView(Context context) {
        super(context);
    }

    public PaddingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PaddingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns this so calls can be chained; requestLayout makes the next onMeasure use the new
     * height.
     */
    public PaddingView setActionBarHeight(int height) {
        mActionBarHeight = height;
        requestLayout();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int widthSize = getDefaultSize(Math.max(widthMeasureSpec, getSuggestedMinimumWidth()), widthMeasureSpec);
        // getDefaultSize returns mActionBarHeight only for an UNSPECIFIED spec; under AT_MOST or
        // EXACTLY the parent's size wins.
        final int heightSize = getDefaultSize(mActionBarHeight, heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void updateWindowOffset(int offset) {
        if (mBoundView != null) {
            BBCLog.d(TAG, "offset : updating bound view position");
            mBoundView.setTranslationY(offset);
            // Looks up the tagged child inside the bound view's subtree; an ItemLayout is
            // unwrapped so its first child moves instead of the wrapper.
            View child = mBoundView.findViewWithTag("PARALLAX");
            if (child != null) {
                if (child instanceof ItemLayout) {
                    child = ((ItemLayout) child).getChildAt(0);
                }
            }
            if (child != null) {
                // Example: offset 100 moves the bound view down 100 and this child up 70, a net
                // shift of 30 for the parallax effect.
                child.setTranslationY(-0.7f * offset);
            }
            mBoundView.setVisibility(VISIBLE);
        }
    }



    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        // Hides the bound view while this spacer is temporarily detached, for example during list
        // recycling.
        if (mBoundView != null && mBoundView.getVisibility() != GONE) {
            mBoundView.setVisibility(GONE);
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        mAttachedToList = true;

        if (mBoundView != null && mBoundView.getVisibility() != VISIBLE) {
            // The tag marks the view as shown, so a later bindView will not hide it again.
            mBoundView.setTag(R.id.tag_visible, true);
            mBoundView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttachedToList = true;
        if (mBoundView != null) {
            mBoundView.setTag(R.id.tag_visible, true);
            mBoundView.setVisibility(VISIBLE);
        }
    }

    public void setAttachedToList(){
        // mAttachedToList is never reset to false, so after any attach, bindView no longer hides
        // views.
        mAttachedToList = true;
        if (mBoundView != null) {
            mBoundView.setTag(R.id.tag_visible, true);
            mBoundView.setVisibility(VISIBLE);
        }
    }

    public void bindView(View view) {
        mBoundView = view;
        // Tags the spacer itself with the same "PARALLAX" key used by updateWindowOffset.
        setTag("PARALLAX");
        if (!mAttachedToList && mBoundView.getTag(R.id.tag_visible) == null) {
            mBoundView.setVisibility(GONE);
        }
    }
}
