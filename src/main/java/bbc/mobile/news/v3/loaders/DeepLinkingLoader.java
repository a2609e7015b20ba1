package bbc.mobile.news.v3.loaders;

import android.content.Context;
import android.os.Bundle;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.model.content.ItemContent;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import uk.co.quarator.colca.source.okhttp.FetchOptions;

/**
 * Resolves the data of a deep link or push (an item or collection id) to its content, through the
 * app's item fetcher, and delivers the content or the error that stopped it.
 */
public class DeepLinkingLoader extends GenericLoader<GenericLoader.LoaderResults<ItemContent>> {

    private static final FetchOptions FETCH_OPTIONS = new FetchOptions.Builder()
            .setFreshLifetimeMs(5, TimeUnit.MINUTES)
            .setStaleLifetimeMs(30, TimeUnit.DAYS)
            .createFetchOptions();

    private final String mData;
    private Disposable mFetch;

    public DeepLinkingLoader(Context context, Bundle args, String data) {
        super(context, args);
        mData = data;
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        onStopLoading();
        if (mData == null) {
            deliverResult(new LoaderResults<>(new IllegalArgumentException("Nothing to resolve")));
            return;
        }
        mFetch = BBCNewsApp.get().getApplicationInjector().itemFetcherWithCache()
                .fetch(mData, FETCH_OPTIONS)
                .subscribeOn(Schedulers.io())
                .subscribe(content -> deliverResult(new LoaderResults<>(content)),
                        error -> deliverResult(new LoaderResults<>(error)));
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        if (mFetch != null) {
            mFetch.dispose();
            mFetch = null;
        }
    }
}
