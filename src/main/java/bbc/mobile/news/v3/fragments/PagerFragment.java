package bbc.mobile.news.v3.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the fragments that page through a list of pages. The pager layout of the subclass goes
 * into the base content switcher, so that it can be shown with {@link #showContentImmediate};
 * the pages refresh themselves, so the pager has no pull to refresh of its own.
 */
public abstract class PagerFragment extends BaseFragment {

    /**
     * @return the layout holding the pager, whose root is a direct child of the content switcher
     */
    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = super.onCreateView(inflater, container, savedInstanceState);
        inflater.inflate(getLayoutId(), getAnimator(), true);
        setSwipeRefreshEnabled(false);
        return root;
    }
}
