/*
 * Ad callback that refreshes a list when an ad arrives: success calls notifyDataSetChanged on the
 * held adapter so its rows are rebound, while failure does nothing.
 */
package bbc.mobile.news.v3.managers;

import android.view.View;
import android.widget.BaseAdapter;

import bbc.mobile.news.v3.layout.AdCallback;
import bbc.mobile.news.v3.layout.Layoutable;

class AdapterRefreshCallback implements AdCallback {

    final AdvertManager advertManager;
    final BaseAdapter adapter;

    AdapterRefreshCallback(AdvertManager theAdvertManager, BaseAdapter theAdapter) {
        advertManager = theAdvertManager;
        adapter = theAdapter;
    }

    @Override
    public void onAdRequestSucceeded(View theView, Layoutable theAbleToShowAdUnit) {
        // ads has downloaded so update list
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAdRequestFailed(Layoutable theAbleToShowAdUnit) {

    }

}
