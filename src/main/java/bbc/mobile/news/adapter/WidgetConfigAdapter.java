/*
 * Lists feeds as single-choice rows and keeps the one selection in mSelectedFeed: setDefaultFeed
 * seeds it, a tap on a row replaces it and redraws, and getSelectedFeed reads it back.
 */
package bbc.mobile.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import bbc.mobile.news.model.Feed;

import java.util.ArrayList;
import java.util.List;

/**
 * The feeds a home-screen widget can show, one checkable row each; the default feed is checked
 * until the reader taps another.
 */
public class WidgetConfigAdapter<T extends Feed> extends BaseAdapter {

    private List<T> mFeeds = new ArrayList<T>();
    private T mSelectedFeed;

    public void setDefaultFeed(T feed) {
        mSelectedFeed = feed;
    }

    public void setFeeds(List<T> feeds) {
        // A null list becomes an empty one; unlike a tap, this does not call notifyDataSetChanged.
        mFeeds = feeds != null ? feeds : new ArrayList<T>();
    }

    public T getSelectedFeed() {
        return mSelectedFeed;
    }

    @Override
    public int getCount() {
        return mFeeds.size();
    }

    @Override
    public T getItem(int position) {
        return mFeeds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : (CheckedTextView) LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        final T feed = getItem(position);
        view.setText(feed.getTitle());
        // The check compares references, so the default feed must be the very object held in the
        // list; an equal copy leaves every row unchecked.
        view.setChecked(feed == mSelectedFeed);
        // The listener is set again on every bind because rows are recycled; each one captures
        // this row's feed, so a tap selects the feed the row shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedFeed = feed;
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
