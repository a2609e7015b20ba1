/*
 * Loads one item's content by id through an ItemLoader and blocks until the load callback fires or
 * TIME_OUT passes, twenty seconds here, using a one-count latch. Unlike the collection fetcher it
 * sets full_refresh to true. A null content id skips loading and returns null.
 */
package bbc.mobile.news.v3.wear;

import android.os.Bundle;
import androidx.loader.content.Loader;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.loaders.ItemLoader;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ItemContentFetcher implements Loader.OnLoadCompleteListener<ItemLoader.ItemLoaderResults> {

    private final static int TIME_OUT = 20000;
    private String mContentId;
    private CountDownLatch mFinishedLoadingSignal;
    private ItemContent mItemContentResult;

    public ItemContentFetcher(String contentIdString) {
        mContentId = contentIdString;
        mFinishedLoadingSignal = new CountDownLatch(1);
    }

    public ItemContent fetch() {

        Bundle bundle = new Bundle();
        bundle.putBoolean("full_refresh", true);
        bundle.putBoolean("limited_refresh", false);
        if (mContentId != null) {
            ItemLoader itemLoader = new ItemLoader(BBCNewsApp.get(), bundle, mContentId);
            itemLoader.registerListener(this.hashCode(), this);
            itemLoader.startLoading();

            try {
                // A timeout or interrupt returns whatever result is set by then, null if none.
                mFinishedLoadingSignal.await(TIME_OUT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                itemLoader.unregisterListener(this);
            }
        }

        return mItemContentResult;
    }

    @Override
    public void onLoadComplete(Loader<ItemLoader.ItemLoaderResults> loader, ItemLoader.ItemLoaderResults data) {
        // Null data still releases the latch, so fetch returns null without waiting for the
        // timeout.
        if(data != null) {
            mItemContentResult = data.results;
        }
        mFinishedLoadingSignal.countDown();
    }
}
