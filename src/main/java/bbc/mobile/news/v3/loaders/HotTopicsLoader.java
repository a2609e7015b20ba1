package bbc.mobile.news.v3.loaders;

import android.content.Context;
import android.os.Bundle;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.model.content.ItemCollection;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import uk.co.quarator.colca.source.okhttp.FetchOptions;

/**
 * Loads the trending-topics collection (the policy's trending topics id) through the app's item
 * fetcher and delivers it, or the error that stopped it, wrapped in LoaderResults.
 */
public class HotTopicsLoader extends GenericLoader<GenericLoader.LoaderResults<ItemCollection>> {

    private static final FetchOptions FETCH_OPTIONS = new FetchOptions.Builder()
            .setStaleLifetimeMs(1L, TimeUnit.DAYS)
            .setFreshLifetimeMs(1L, TimeUnit.MINUTES)
            .createFetchOptions();

    private final String mTrendingTopicsId;
    private Disposable mDisposable;

    public HotTopicsLoader(Context context, Bundle args, String trendingTopicsId) {
        super(context, args);
        mTrendingTopicsId = trendingTopicsId;
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        onStopLoading();
        mDisposable = BBCNewsApp.get().getApplicationInjector().itemFetcherWithCache()
                .fetch(mTrendingTopicsId, FETCH_OPTIONS)
                .firstElement()
                .subscribe(content -> deliverResult(content instanceof ItemCollection
                                ? new LoaderResults<ItemCollection>((ItemCollection) content)
                                : new LoaderResults<ItemCollection>(new IllegalStateException("Not a collection: " + mTrendingTopicsId))),
                        error -> deliverResult(new LoaderResults<ItemCollection>(error)));
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
