/*
 * Ad callback that redraws a list when an ad loads, so the new ad view can appear in it; failed
 * requests leave the list as it is.
 */
package bbc.mobile.news.v3.managers;

import android.view.View;
import android.widget.BaseAdapter;

import bbc.mobile.news.v3.layout.AdCallback;
import bbc.mobile.news.v3.layout.Layoutable;

class NotifyingAdCallback implements AdCallback {
    final AdvertManager advertManager;
    final BaseAdapter adapter;

    NotifyingAdCallback(AdvertManager advertManager, BaseAdapter adapter) {
        this.advertManager = advertManager;
        this.adapter = adapter;
    }

    @Override
    public void onAdRequestSucceeded(View view, Layoutable layoutable) {
        // Calling notifyDataSetChanged makes the adapter rebuild its visible rows, picking up the
        // loaded ad.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAdRequestFailed(Layoutable layoutable) {
        //Do nothing in this case.
    }
}
