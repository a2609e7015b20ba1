package bbc.mobile.news.v3.wear.ui;

import bbc.mobile.news.wear.common.domain.WearDataCollection;

/**
 * Hears what the phone sends the watch: the stories to show, or that the phone can no longer be
 * reached. Calls may come on any thread.
 */
public interface WearDataListener {

    void onDataCollectionLoaded(WearDataCollection wearDataCollection);

    void onConnectionLost();
}
