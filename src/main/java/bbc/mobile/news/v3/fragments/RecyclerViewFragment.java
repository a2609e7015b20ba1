/*
 * Base for list screens that place a vertical RecyclerView inside the view built by
 * BaseModuleFragment. onCreateView adds the list layout through a themed inflater, onViewCreated
 * finds the list and gives it a LinearLayoutManager, and the scroll and interaction checks then
 * read that list.
 */
package bbc.mobile.news.v3.fragments;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bbc.mobile.news.v3.R;

public abstract class RecyclerViewFragment extends BaseModuleFragment {

    protected RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;

    /**
     * Subclasses may swap the layout, but it must contain a view with id recyclerview, since
     * onViewCreated casts that view to RecyclerView.
     */
    protected int getLayoutResourceId() {
        return R.layout.fragment_layout_collection;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The parent view and the list layout both use this themed inflater, so they share
        // getThemedContext's theme.
        LayoutInflater themedInflater = LayoutInflater.from(getThemedContext());
        View parent = super.onCreateView(themedInflater, container, savedInstanceState);
        getAnimator().addView(themedInflater.inflate(getLayoutResourceId(), container, false));
        return parent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Tells the list that its own size does not change with adapter content.
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(view.getContext());
        mLayoutManager.setStackFromEnd(false);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public LinearLayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    @Override
    public boolean canScrollVertically(int i) {

        // Before onViewCreated has run, the base answer is used.
        if (mRecyclerView == null) {
            return super.canScrollVertically(i);
        }

        return mRecyclerView.canScrollVertically(i);
    }

    /**
     * True once 3000 ms of uptime have passed since view creation, when there is no list, or when
     * the first attached child is not adapter position 0. For example, a view created at 10000 ms
     * reports true from 13000 ms on.
     */
    public boolean hasUserInteractedWithList() {
        return
                SystemClock.uptimeMillis() >= getViewCreationTime() + 3000 ||
                        (mRecyclerView == null ||
                                mRecyclerView.getChildPosition(mRecyclerView.getChildAt(0)) != 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter once the view is gone; the null check covers a view that was never
        // set up.
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
        }
    }
}
