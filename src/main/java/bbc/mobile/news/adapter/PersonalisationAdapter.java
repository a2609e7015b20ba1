/*
 * Backs a reorderable list of feeds. setFeeds supplies the list, and getView binds each Feed into
 * a recycled FeedView. drop, called by the sortable list view, moves a feed and redraws the list.
 * When no list is set, every query falls back to an empty or default answer, and only moveable
 * feeds are reported as enabled.
 */
package bbc.mobile.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bbc.mobile.news.R;
import bbc.mobile.news.model.Feed;
import bbc.mobile.news.view.FeedView;
import bbc.mobile.news.view.SortableListView;

import java.util.ArrayList;

public class PersonalisationAdapter extends BaseAdapter implements SortableListView.DropListener {
    public static final String TAG = PersonalisationAdapter.class.getSimpleName();
    
    private ArrayList<Feed> mFeeds;
    
    /**
     * Keeps the caller's list itself, so later drops reorder that same list.
     */
    public void setFeeds(ArrayList<Feed> feeds) {
        mFeeds = feeds;
        notifyDataSetChanged();
    }
    
    @Override
    public void drop(int from, int to) {
        if (mFeeds!=null) {
            // The item is removed first and then inserted into the shortened list; e.g. [A,B,C,D]
            // with drop(0,2) gives [B,C,A,D].
            Feed item = mFeeds.get(from);
            mFeeds.remove(from);
            mFeeds.add(to, item);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedView view;
        
        if (convertView==null) {
            // The cast assumes the root of the inflated layout is a FeedView.
            view = (FeedView) LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.feed_view_layout, parent, false);
            convertView = view;
        } else {
            view = (FeedView) convertView;
        }
        
        view.setFeed(getItem(position));
        return convertView;
    }

    @Override
    public Feed getItem(int position) {
        return (mFeeds!=null) ? mFeeds.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the feed, so they follow an item after a drop, which hasStableIds relies
        // on.
        return (mFeeds!=null) ? (long)mFeeds.get(position).getId() : position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public int getCount() {
        return (mFeeds!=null) ? mFeeds.size() : 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Feeds that cannot be moved are disabled; with no list set, positions report enabled.
        return  (mFeeds!=null) ? mFeeds.get(position).isMoveable() : true;
    }
    
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }
}
