/*
 * Runs a CollectionLoader for the top stories or the most read collection and turns its
 * asynchronous callback into a blocking call. fetch starts the loader and waits on a one-count
 * latch; onLoadComplete stores the results and releases the latch, and fetch unregisters itself
 * before returning whatever was stored. The latch is created once in the constructor, so a second
 * fetch on the same instance does not wait at all.
 */
package bbc.mobile.news.v3.wear;

import android.os.Bundle;
import androidx.loader.content.Loader;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.loaders.CollectionLoader;
import bbc.mobile.news.v3.loaders.GenericLoader;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.wear.common.communication.WearCommunicationConstants;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ItemCollectionFetcher implements Loader.OnLoadCompleteListener<GenericLoader.LoaderResults<ItemCollection>> {

    /**
     * Milliseconds that fetch waits for the loader, ten seconds.
     */
    private final static int TIME_OUT = 10000;
    private WearCommunicationConstants.WearContentCollectionType mWearContentCollectionType;
    private CountDownLatch mFinishedLoadingSignal;
    private ItemCollection mItemCollectionResult;

    public ItemCollectionFetcher(WearCommunicationConstants.WearContentCollectionType wearContentCollectionType) {
        mWearContentCollectionType = wearContentCollectionType;
        mFinishedLoadingSignal = new CountDownLatch(1);
    }

    public ItemCollection fetch() {

        Bundle bundle = new Bundle();
        bundle.putBoolean("full_refresh", false);
        bundle.putBoolean("limited_refresh", false);
        CollectionLoader collectionLoader;
        // Only MOST_READ and TOP_STORIES map to a collection id from the policy model; any other
        // type, MY_NEWS included, returns null without starting a loader.
        if (mWearContentCollectionType == WearCommunicationConstants.WearContentCollectionType.MOST_READ) {
            collectionLoader = new CollectionLoader(BBCNewsApp.get(), bundle,
                    PolicyManager.get().getModel().getMostPopularId());
        } else if (mWearContentCollectionType == WearCommunicationConstants.WearContentCollectionType.TOP_STORIES) {
            collectionLoader = new CollectionLoader(BBCNewsApp.get(), bundle,
                    PolicyManager.get().getModel().getTopStoriesId());
        } else {
            return null;
        }

        collectionLoader.registerListener(this.hashCode(), this);
        collectionLoader.startLoading();

        try {
            // Blocks the calling thread; the false that await returns on timeout is ignored, so a
            // load slower than ten seconds yields null.
            mFinishedLoadingSignal.await(TIME_OUT, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            collectionLoader.unregisterListener(this);
        }

        return mItemCollectionResult;
    }

    @Override
    public void onLoadComplete(Loader<GenericLoader.LoaderResults<ItemCollection>> loader, GenericLoader.LoaderResults<ItemCollection> data) {
        // Null data still counts the latch down, so fetch returns null at once instead of waiting
        // out the timeout.
        if(data != null) {
            mItemCollectionResult = data.results;
        }
        mFinishedLoadingSignal.countDown();
    }
}
