/*
 * Fetches up to 30 suggested topics from the metrics manager on a background executor and delivers
 * them, or the exception raised while fetching, through the loader's result mechanism. Forcing a
 * load submits a task and keeps its future, and stopping the loader cancels that future.
 */
package bbc.mobile.news.v3.loaders;

import android.content.Context;
import android.os.Bundle;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.backend.ExecutorManager;
import bbc.mobile.news.v3.common.backend.StripedExecutorService;
import bbc.mobile.news.v3.common.backend.StripedObject;
import bbc.mobile.news.v3.model.app.MetricsModel;

import java.util.List;
import java.util.concurrent.Future;

public class SuggestedTopicsLoader extends GenericLoader<GenericLoader.LoaderResults<List<MetricsModel>>> {
    private static final int NUM_TOPICS_TO_SUGGEST = 30;
    private Future<?> mFuture = null;

    public SuggestedTopicsLoader(Context context, Bundle args) {
        super(context, args);
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        // The future is kept so onStopLoading can cancel this submission; a later force load
        // overwrites it.
        mFuture = ExecutorManager.getExecutor().submit(new SuggestedTopicsTask());
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        if(mFuture != null) {
            // Passing false does not interrupt a task already running, so it may still finish and
            // deliver a result after the stop.
            mFuture.cancel(false);
        }
    }

    private class SuggestedTopicsTask implements Runnable, StripedObject {
        @Override
        public void run() {
            try {
                List<MetricsModel> content = BBCNewsApp.get().getMetricsManager().getSuggested(NUM_TOPICS_TO_SUGGEST);
                deliverResult(new LoaderResults<>(content));
            } catch (Exception e) {
                // Any failure is wrapped in the same result type, so consumers get errors through
                // the normal delivery path instead of a thrown exception.
                deliverResult(new LoaderResults<>(e));
            }
        }

        @Override
        public StripedExecutorService.Priority getStripe() {
            return StripedExecutorService.Priority.DATABASE_READ;
        }
    }
}
