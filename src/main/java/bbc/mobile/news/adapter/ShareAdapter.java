/*
 * Backs a list of share targets with ResolveInfo entries: setData swaps the list and asks for a
 * redraw, and getView fills one ShareItemView per position, reusing the recycled row when it is a
 * ShareItemView and inflating share_item_view otherwise.
 */
package bbc.mobile.news.adapter;

import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bbc.mobile.news.R;
import bbc.mobile.news.view.ShareItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps that a report can be sent with, one row (icon and name) per app.
 */
public class ShareAdapter extends BaseAdapter {

    private List<ResolveInfo> mData = new ArrayList<ResolveInfo>();

    public void setData(List<ResolveInfo> data) {
        // A null list becomes an empty one, so getCount gives 0 instead of throwing; a non-null
        // list is kept as given, not copied.
        mData = data != null ? data : new ArrayList<ResolveInfo>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ResolveInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareItemView view = convertView instanceof ShareItemView ? (ShareItemView) convertView
                : (ShareItemView) LayoutInflater.from(parent.getContext()).inflate(R.layout.share_item_view, parent, false);
        view.setResolveInfo(getItem(position));
        return view;
    }
}
