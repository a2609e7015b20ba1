package bbc.mobile.news.v3.view;

import android.content.Context;
import androidx.appcompat.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.fragments.BaseFragment;
import bbc.mobile.news.v3.media.MediaContainerView;
import bbc.mobile.news.v3.ui.common.ToolbarProvider;
import bbc.mobile.news.v3.util.ActionBarUtils;

/**
 * A ListView that moves tagged child views more slowly than their rows. Once parallax is enabled,
 * it also hides and shows the toolbar as the list scrolls.
 */
public class ParallaxListView extends ListView {
    public static final String TAG = ParallaxListView.class.getSimpleName();
    // Scroll override for background elements to fake a parallax effect
    private Toolbar toolbar;
    private BaseFragment baseFragment;
    private boolean parallaxEnabled = false;
    int lastOffset = 0;
    int lastPosition = 0;

    public ParallaxListView(Context context) {
        super(context);
        init();
    }

    public ParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ParallaxListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // Wrap the listener so we always have a listener.
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        // Wrapping keeps the parallax handling when callers add their own listener. A listener
        // that is already a ParallaxScrollListener is used as is, so it is never wrapped twice.
        // Passing null still installs a wrapper.
        if (!(onScrollListener instanceof ParallaxScrollListener)) {
            onScrollListener = new ParallaxScrollListener(onScrollListener);
        }
        super.setOnScrollListener(onScrollListener);
    }

    protected void init() {
        setOnScrollListener(new ParallaxScrollListener());
        // The top padding equals the action bar height, so the first row starts below the toolbar.
        // The parallax offsets below subtract this padding again.
        setPadding(getPaddingLeft(), (int) ActionBarUtils.getActionBarHeight(getContext()), getPaddingRight(),
                getPaddingBottom());
    }

    public void setActionBar(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
        if (baseFragment.getActivity() instanceof ToolbarProvider) {
            toolbar = ((ToolbarProvider) baseFragment.getActivity()).getToolbar();
        }
    }

    public void clearActionBar() {
        baseFragment = null;
        toolbar = null;
    }

    public void enableParallax() {
        parallaxEnabled = true;
    }

    private class ParallaxScrollListener implements AbsListView.OnScrollListener {
        private AbsListView.OnScrollListener wrappedListener;

        public ParallaxScrollListener() {
        }

        public ParallaxScrollListener(AbsListView.OnScrollListener wrappedListener) {
            this.wrappedListener = wrappedListener;
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
            if (wrappedListener != null) {
                wrappedListener.onScrollStateChanged(absListView, i);
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            if (wrappedListener != null) {
                wrappedListener
                        .onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            View topChild = getChildAt(0);
            // This needs at least one attached child and a fragment from setActionBar, because
            // baseFragment is read here. With parallax enabled, the toolbar must come from
            // setActionBar too.
            if (topChild != null && totalItemCount != 0 && visibleItemCount != 0
                    && baseFragment.getUserVisibleHint()) {
                int position = getPositionForView(topChild);
                int offset = topChild.getTop();
                //set the offset to include action bar height if action bar disappears
                if (parallaxEnabled) {
                    offset += toolbar.getHeight();
                }
                //handle show/hide of the action bar
                if (parallaxEnabled) {
                    //if the first item is still within the action bar height of the top, show the action bar
                    if (topChild.getTop() >= (-1 * toolbar.getHeight()) && firstVisibleItem == 0
                            && totalItemCount > 0) {
                        final boolean actionBarVisible =
                                toolbar.getVisibility() == View.VISIBLE;
                        if (!actionBarVisible) {
                            ActionBarUtils.showActionBar(toolbar);
                        }
                    } else {
                        //if the article top is near the top of the screen hide the action bar
                        float gapToTopOfArticle = -1 * (topChild.getHeight() * 0.3f);

                        //presence of move the top of the list as well as move enough to trigger new action bar refresh (-3px)
                        boolean topVisibleAndUnderActionBarHeight =
                                position == 0 && (offset >= getPaddingTop() * -1
                                        || offset > gapToTopOfArticle);
                        boolean moreThanThresholdHide =
                                offset < gapToTopOfArticle && offset
                                        < lastOffset - 3;
                        boolean moreThanThresholdShow =
                                offset > lastOffset + 3;
                        // A toolbar that is still animating out counts as hidden, so reversing the
                        // scroll mid-animation can show it again.
                        boolean isAnimatingOut = toolbar.getTag(R.id.tag_animating_out) != null
                                && toolbar.getTag(R.id.tag_animating_out) == Boolean.TRUE;
                        //if we are scrolling down or the list has moved hide
                        if (position >= lastPosition
                                && Math.abs(lastOffset - offset) > 3
                                && moreThanThresholdHide
                                && toolbar.getVisibility() == View.VISIBLE) {
                            ActionBarUtils.hideActionBar(toolbar);
                            //if we are scrolling up show (top of list is lastMeasuredHeight from the top or we moved up N pixels
                        } else if ((toolbar.getVisibility() != View.VISIBLE
                                || isAnimatingOut)
                                && position <= lastPosition
                                && (topVisibleAndUnderActionBarHeight
                                || moreThanThresholdShow)) {
                            ActionBarUtils.showActionBar(toolbar);
                        }
                        // lastOffset only changes in this branch, so while the first row sits near
                        // the top it keeps its older value.
                        lastOffset = offset;
                    }
                }
                // lastPosition is updated whether or not parallax is enabled.
                lastPosition = position;
                for (int i = 0; i < getChildCount(); i++) {
                    View item = getChildAt(i);
                    if (item != null) {
                        offset = item.getTop();
                        //make sure the offset is relative to the top of the drawable region
                        offset -= getPaddingTop();
                        //the tag will be in the child now, find the child
                        View child = item.findViewWithTag("PARALLAX");
                        if (child instanceof ItemLayout
                                || child instanceof MediaContainerView) {
                            // move the first child of these containers rather than the container itself
                            child = ((ViewGroup) child).getChildAt(0);
                        }
                        if (child != null) {
                            if (child instanceof OnScrollWindowUpdated) {
                                ((OnScrollWindowUpdated) child).updateWindowOffset(offset);
                            } else {
                                // A row 100px below the padding moves its tagged child up 70px, so
                                // the child appears to travel at 30% of the list's speed.
                                child.setTranslationY(-.7F * offset);
                            }
                        }
                    }
                }
            }
        }
    }

    public interface OnScrollWindowUpdated {
        public void updateWindowOffset(int i);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        // report fixed item indices to accessibility services
        super.onInitializeAccessibilityEvent(event);
        event.setCurrentItemIndex(getSelectedItemPosition());
        event.setFromIndex(0);
        event.setToIndex(0);
        event.setItemCount(0);
    }
}
