/*
 * Each forced load submits a download task that resolves mData against the resolver endpoint and
 * keeps the returned Future. Its callback wraps the item or the throwable in LoaderResults and
 * hands it to GenericLoader.deliverResult, which moves delivery to the main thread. Stopping the
 * loader cancels the pending task.
 */
package bbc.mobile.news.v3.loaders;

import android.content.Context;
import android.os.Bundle;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.executors.tasks.DownloadTask;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.concurrent.Future;

/**
 * Resolves a deep link or a push asset id to its item through the resolver endpoint, and delivers
 * the item or the error.
 */
public class DeepLinkingLoader extends GenericLoader<GenericLoader.LoaderResults<ItemContent>> {

    private final String mData;
    /**
     * Replaced on every forced load, so a stop cancels only the newest request.
     */
    private Future<?> mFuture;

    public DeepLinkingLoader(Context context, Bundle args, String data) {
        super(context, args);
        mData = data;
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        mFuture = new DownloadTask.Builder(DownloadManager.get(),
                BBCNewsApp.get().getApplicationInjector().endpointProvider(), mData)
                .forResolver(true)
                .callback(new TaskResult<ItemContent>() {
                    @Override
                    public void onSuccess(ItemContent result) {
                        // Both paths deliver a result, so the screen always gets an outcome,
                        // either an item or an error.
                        deliverResult(new LoaderResults<>(result));
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        deliverResult(new LoaderResults<>(ex));
                    }
                })
                .submit();
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        if (mFuture != null) {
            // Passing false lets a running download finish, and GenericLoader still keeps its late
            // result unless the loader has been reset.
            mFuture.cancel(false);
        }
    }
}
