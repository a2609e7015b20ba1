/*
 * Loads one ItemCollection, chosen by the content id, for a loader. A forced load picks a path by
 * refresh mode. A full refresh evicts the cached copy and downloads. A limited refresh evicts it
 * and rereads the database. Otherwise the cached or stored copy is delivered at once, and a
 * download follows when it is missing or past the content endpoint's TTL. Database reads and
 * downloads run as prioritized background tasks whose callbacks deliver results or errors, and a
 * dataset change triggers another database read.
 */
package bbc.mobile.news.v3.loaders;

import android.content.Context;
import android.os.Bundle;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.tasks.DownloadTask;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityCallbackTask;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;

import java.util.concurrent.Future;

public class CollectionLoader extends ObservingLoader<GenericLoader.LoaderResults<ItemCollection>> {
    private static final String TAG = CollectionLoader.class.getSimpleName();
    // keep track of this to avoid unnecessarily spamming the network
    private Future<?> mNetworkFuture = null;
    /**
     * Download callback: a success delivers nothing from here, and only a failure is delivered, as
     * an error result.
     */
    private final TaskResult<ItemContent> mNetworkCallback = new TaskResult<ItemContent>() {
        @Override public void onSuccess(ItemContent result) { }

        @Override
        public void onFailure(Throwable ex) {
            deliverResult(new LoaderResults<>(ex));
        }
    };

    public CollectionLoader(Context context, Bundle args, final String contentId) {
        super(context, args, contentId);
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        // super.onForceLoad runs first, then the refresh-mode logic decides where the data comes
        // from.
        checkDatabaseForModel();
    }

    @Override
    protected void onDatasetChanged() {
        super.onDatasetChanged();
        // Rereads the database after a change; a null collection delivers nothing, so the last
        // delivered result is not replaced.
        checkDatabase(new TaskResult<ItemCollection>() {
            @Override
            public void onSuccess(ItemCollection result) {
                if (result != null) {
                    deliverResult(new LoaderResults<>(result));
                }
            }

            @Override
            public void onFailure(Throwable ex) {
                deliverResult(new LoaderResults<>(ex));
            }
        });
    }

    protected void checkDatabase(TaskResult<ItemCollection> callback) {
        // Runs doDatabaseRequest off the calling thread at DATABASE_READ priority and hands its
        // result or exception to callback; the returned Future is not kept.
        new PriorityCallbackTask<ItemCollection>(callback) {
            @Override
            protected ItemCollection work() {
                return doDatabaseRequest();
            }

            @Override
            public Priority getPriority() {
                return Priority.DATABASE_READ;
            }
        }.submitSelf();
    }

    protected ItemCollection doDatabaseRequest() {
        final long start = System.currentTimeMillis();
        ItemCollection result = DatabaseManager.get().getCollection(mContentId);
        // Elapsed time uses integer division, so a 1,500 ms read logs as 1 second and anything
        // under 1,000 ms logs as 0.
        BBCLog.i(TAG, "checkDatabase() took " + ((System.currentTimeMillis() - start) / 1000) + " seconds");
        return result;
    }

    /**
     * Protected so subclasses can change where content comes from; the returned Future lets
     * doNetworkRequest tell whether a download is still pending.
     */
    protected Future<?> requestContentFromService(TaskResult<ItemContent> callback) {
        return new DownloadTask(callback, mContentId).submitSelf();
    }

    @Override
    public void deliverResult(LoaderResults<ItemCollection> data) {
        super.deliverResult(data);
    }

    protected void checkDatabaseForModel() {
        try {
            // Full refresh is tested before limited refresh, so when both are true the
            // full-refresh path wins.
            if (isFullRefresh() || isLimitedRefresh()) {
                if (isFullRefresh()) {
                    DatabaseManager.get().removeItemFromCache(mContentId);
                    doNetworkRequest();
                } else {
                    // reload from db if we're reloading the contents, else just deliver
                    DatabaseManager.get().removeItemFromCache(mContentId);
                    checkDatabase(new TaskResult<ItemCollection>() {
                        @Override
                        public void onSuccess(ItemCollection result) {
                            if (result != null) {
                                deliverResult(new LoaderResults<>(result));
                            } else {
                                // A limited refresh expects the collection to be in the database,
                                // so a missing one becomes an error result.
                                deliverResult(new LoaderResults<>(new RuntimeException("Something went wrong. Unspecified loader state")));
                            }
                        }

                        @Override
                        public void onFailure(Throwable ex) {
                            deliverResult(new LoaderResults<>(ex));
                        }
                    });
                }
            } else {
                final TaskResult<ItemCollection> callback = new TaskResult<ItemCollection>() {
                    @Override
                    public void onSuccess(ItemCollection result) {
                        if (result != null) {
                            deliverResult(new LoaderResults<>(result));
                            // Expiry check: with a fetched time of 10,000 ms and a TTL of 5,000 ms
                            // the copy expires at 15,000, so a check at 16,000 starts a download
                            // after the old data has already been delivered.
                            long fetchedTime = result.getFetchedTime().getTime();
                            long ttlTime = PolicyManager.get().getModel().getEndpoint(EndPointParams.EndPoint.CONTENT).getTtlMillis();
                            if (fetchedTime + ttlTime < System.currentTimeMillis()) {
                                BBCLog.d(TAG, "Collection expired, fetching");
                                doNetworkRequest();
                            }
                        } else {
                            // With no stored collection, a null result is delivered first and then
                            // a download is started.
                            deliverResult(null);
                            doNetworkRequest();
                        }
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        deliverResult(new LoaderResults<>(ex));
                    }
                };
                // use the cached copy if there is one, otherwise read from the database
                ItemCollection c = (ItemCollection) DatabaseManager.get().getItemFromCache(mContentId);
                // A cache hit runs the callback synchronously on the calling thread; a miss goes
                // through the background database read.
                if (c != null) {
                    callback.onSuccess(c);
                } else checkDatabase(callback);
            }
        } catch (Exception e) {
            // Synchronous failures become error results instead of propagating, including ones
            // from the policy lookup when the callback runs inline on a cache hit.
            deliverResult(new LoaderResults<>(e));
        }
    }

    private void doNetworkRequest() {
        // A download starts only if none is tracked or the tracked one is finished or cancelled; a
        // pending one is left running, so repeated loads do not stack requests.
        if (mNetworkFuture == null || mNetworkFuture.isCancelled() || mNetworkFuture.isDone()) {
            if (mNetworkFuture !=  null) {
                // Cancelling a finished or cancelled Future has no effect; the old reference is
                // dropped before it is replaced.
                mNetworkFuture.cancel(false);
                mNetworkFuture = null;
            }
            mNetworkFuture = requestContentFromService(mNetworkCallback);
        }
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        if (mNetworkFuture != null) {
            // The future is cancelled without interrupting and kept; because isCancelled is then
            // true, the next doNetworkRequest starts a fresh download.
            mNetworkFuture.cancel(false);
        }

    }

    @Override
    protected void onReset() {
        super.onReset();
        // Reset also cancels the pending download through onStopLoading.
        onStopLoading();
    }

}
