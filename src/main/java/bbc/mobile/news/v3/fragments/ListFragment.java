/*
 * Adds a ListView to the module fragment and keeps its scroll state across view re-creation. The
 * state is captured on pause and on save and held in mListViewState. onViewCreated applies it once
 * the view with id list_view exists. A ParallaxListView is also linked to the fragment as the view
 * is created and unlinked as it is destroyed.
 */
package bbc.mobile.news.v3.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import bbc.mobile.news.v3.R;
import bbc.mobile.news.v3.view.ParallaxListView;

public abstract class ListFragment extends BaseModuleFragment
{

    protected static final String LISTVIEW_STATE = "listview_state";

    protected ListView mListView;
    /**
     * Outlives the view, so a view rebuilt without a saved bundle still gets the position captured
     * in onPause.
     */
    protected Parcelable mListViewState;


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        if (mListView != null)
        {
            mListViewState = mListView.onSaveInstanceState();
            outState.putParcelable(LISTVIEW_STATE, mListViewState);
        }
        super.onSaveInstanceState(outState);

    }

    protected int getLayoutResourceId()
    {
        return R.layout.fragment_collection_nopadding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        LayoutInflater themedInflater = LayoutInflater.from(getThemedContext());
        ViewGroup parent = (ViewGroup) super.onCreateView(themedInflater, container, savedInstanceState);
        // The list layout goes inside the container returned by getAnimator, while the parent view
        // built by the superclass is what gets returned.
        getAnimator().addView(themedInflater.inflate(getLayoutResourceId(), container, false));
        return parent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        mListView = (ListView) view.findViewById(R.id.list_view);

        // A saved bundle takes precedence; without one, the state captured in onPause is used.
        if (savedInstanceState != null)
        {
            mListViewState = savedInstanceState.getParcelable(LISTVIEW_STATE);
        }
        if (mListViewState != null && mListView != null)
        {
            mListView.onRestoreInstanceState(mListViewState);
        }

        if (mListView instanceof ParallaxListView)
        {
            ((ParallaxListView) mListView).setActionBar(this);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        final ViewGroup view = (ViewGroup) getView();
        if (view != null)
        {
            // Clearing the children is posted so it runs after the current destruction pass rather
            // than during it.
            getHandler().post(new Runnable()
            {
                @Override
                public void run()
                {
                    view.removeAllViewsInLayout();
                }
            });
        }
        if (mListView instanceof ParallaxListView)
        {
            ((ParallaxListView) mListView).clearActionBar();
        }
        // With the list gone, canScrollVertically defers to the superclass and onPause keeps the
        // last captured state.
        mListView = null;
    }


    @Override
    public boolean canScrollVertically(int i)
    {
        return mListView == null ? super.canScrollVertically(i) : mListView.canScrollVertically(i);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        if (mListView != null)
        {
            // Capturing here lets a later onViewCreated restore the position even when no bundle
            // is saved.
            mListViewState = mListView.onSaveInstanceState();
        }
    }
}
