/*
 * Provides a list adapter with exactly one row, a shared PaddingView that is built lazily with the
 * stored action bar height and reused by both getView and bindView. The height and the
 * pass-through touch listener can be set before or after that view exists: each setter stores the
 * value and also pushes it to the view if it has already been built.
 */
package bbc.mobile.news.v3.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bbc.mobile.news.v3.view.PaddingView;

/**
 * Simple adapter that can be used to show a view that should pass through touches
 */
public class EmptyViewAdapter
        extends BaseAdapter
        implements BBCBaseAdapter {

    /**
     * The single view type id, returned by getItemViewType for the one row and by getViewTypeIds
     * as the full set.
     */
    private static final Integer[] VIEW_TYPES = new Integer[]{10};

    private View.OnTouchListener mPassThroughListener;

    private PaddingView mView;

    private int mActionBarHeight = 0;

    public EmptyViewAdapter(int height) {
        mActionBarHeight = height;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is returned as it is; only when none is offered is the shared
        // view created or reused and given the stored touch listener.
        if (convertView == null) {
            if (mView == null) {
                mView = new PaddingView(parent.getContext()).setActionBarHeight(mActionBarHeight);
            }
            convertView = mView;
            //must set touch listener as the view is transparent beyond the highlight
            mView.setOnTouchListener(mPassThroughListener);
        }
        // Runs on the shared view for every call, including when a recycled convertView is
        // returned.
        mView.setAttachedToList();
        return convertView;
    }

    public void setHeight(int height) {
        mActionBarHeight = height;
        if (mView != null) {
            mView.setActionBarHeight(mActionBarHeight);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPES[0];
    }

    @Override
    public Integer[] getViewTypeIds() {
        return VIEW_TYPES;
    }

    /**
     * Can run before getView; it then builds the shared view from the given view's context, so the
     * same PaddingView serves both paths.
     */
    public void bindView(View view) {
        if (mView == null) {
            mView = new PaddingView(view.getContext()).setActionBarHeight(mActionBarHeight);
        }
        mView.bindView(view);
    }

    public void setOnTouchListener(View.OnTouchListener listener) {
        mPassThroughListener = listener;
        if (mView != null) mView.setOnTouchListener(listener);
    }
}
