package bbc.mobile.news.v3.view.support.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import bbc.mobile.news.v3.fragments.BaseFragment;

/**
 * The pull-to-refresh container of a {@link BaseFragment}'s page. Whether the page can still
 * scroll up is asked of the fragment, whose content sits deeper than the direct child.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    private BaseFragment fragment;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canChildScrollUp() {
        if (fragment != null) {
            return fragment.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
