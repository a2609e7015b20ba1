/*
 * Loads one ItemContent by content id for a loader, choosing between the in-memory cache, the
 * database and a download by refresh mode and connectivity. A full refresh downloads only when the
 * device reports a connection; offline it falls back to a database reread. Default loads deliver
 * the cached or stored item at once and download when it is missing or past the content TTL.
 * Database reads and downloads are tracked as futures, so a newer read cancels an older one and
 * stopping cancels both. Errors are delivered together with the last loaded item and any stub
 * content stored under a ref;/ prefixed id.
 */
package bbc.mobile.news.v3.loaders;

import android.content.Context;
import android.os.Bundle;

import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.tasks.DownloadTask;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.executors.tasks.PriorityCallbackTask;
import bbc.mobile.news.v3.common.executors.tasks.PriorityResultTask;
import bbc.mobile.news.v3.common.executors.tasks.TaskResult;
import bbc.mobile.news.v3.managers.PolicyManager;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.NetworkUtil;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.model.content.ItemContentFormat;

import java.io.IOException;
import java.util.concurrent.Future;

public class ItemLoader extends ObservingLoader<ItemLoader.ItemLoaderResults> {
    private static final String TAG = ItemLoader.class.getSimpleName();

    // keep track of this to avoid unnecessarily spamming the network
    private Future<?> mNetworkFuture;
    /**
     * Pending database read; checkDatabase cancels it before starting another, so only the newest
     * read is tracked.
     */
    private Future<?> mDatabaseFuture;

    /**
     * Last item handed to a database callback, possibly null; error results carry it alongside the
     * exception.
     */
    private ItemContent mItem;
    /**
     * Download callback: a success delivers nothing from here, and failures go through
     * deliverException.
     */
    private final TaskResult<ItemContent> mNetworkCallback = new TaskResult<ItemContent>() {
        @Override public void onSuccess(ItemContent result) { }

        @Override
        public void onFailure(Throwable ex) {
            deliverException(ex);
        }
    };

    public ItemLoader(Context context, Bundle args, final String contentId) {
        super(context, args, contentId);
        // A null id is rejected only after the superclass constructor has already run.
        if (contentId == null) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        checkDatabaseForModel();
    }

    @Override
    protected void onDatasetChanged() {
        super.onDatasetChanged();
        // Rereads after a dataset change; a null or incomplete item delivers nothing, so the last
        // delivered result stays in place.
        checkDatabase(new TaskResult<ItemContent>() {
            @Override
            public void onSuccess(ItemContent result) {
                if (result != null) {
                    deliverResult(new ItemLoaderResults(result));
                }
            }

            @Override
            public void onFailure(Throwable ex) {
                deliverException(ex);
            }
        });
    }

    private void checkDatabase(TaskResult<ItemContent> callback) {
        // cancel(false) does not interrupt a read that is already running; the tracked reference
        // then moves to the new task.
        if (mDatabaseFuture !=  null) {
            mDatabaseFuture.cancel(false);
            mDatabaseFuture = null;
        }
        mDatabaseFuture = new PriorityCallbackTask<ItemContent>(callback) {
            @Override
            protected ItemContent work() {
                ItemContent item = DatabaseManager.get().getItem(mContentId);
                // Treats an item as absent unless it has at least one relation, a non-null body,
                // or the PhotoGallery format. For example, an item with empty relations and no
                // body in another format returns null, which the default load treats as a miss and
                // downloads.
                if (item == null ||
                        (((item.getRelations() == null || item.getRelations().size() <= 0) && item.getBody() == null) &&
                        !ItemContentFormat.PhotoGallery.equals(item.getFormat()))) {
                    item = null;
                }
                return item;
            }

            @Override
            public Priority getPriority() {
                return Priority.DATABASE_READ;
            }
        }.submitSelf();
    }

    private Future<?> requestContentFromService(TaskResult<ItemContent> callback) {
        return new DownloadTask(callback, mContentId).submitSelf();
    }

    private void deliverException(final Throwable e) {
        // Looks up stub content under the id prefixed with ref;/ on a background task, then
        // delivers the original error together with mItem and that stub.
        new PriorityResultTask<ItemContent>() {
            @Override
            protected ItemContent work() {
                try {
                    // Any lookup exception becomes a null stub, so onSuccess still runs and the
                    // original error is what gets delivered.
                    return DatabaseManager.get().getItem("ref;/" + mContentId);
                } catch (Exception ex) {
                    // eat the error
                    return null;
                }
            }

            @Override
            public Priority getPriority() {
                return Priority.DATABASE_READ;
            }

            @Override
            public void onSuccess(ItemContent result) {
                deliverResult(new ItemLoaderResults(mItem, e).setStubContent(result));
            }

            @Override
            public void onFailure(Throwable ex) {
                // If the stub lookup task itself fails, the error is still delivered with mItem,
                // just without stub content.
                deliverResult(new ItemLoaderResults(mItem, e));
            }
        }.submitSelf();
    }

    private void checkDatabaseForModel() {
        try {
            if (isFullRefresh() || isLimitedRefresh()) {
                // Connectivity decides the full-refresh path: online it downloads, and offline it
                // falls through to the database reread branch below.
                if (isFullRefresh() && NetworkUtil.androidOSIsConnected(getContext())) {
                    DatabaseManager.get().removeItemFromCache(mContentId);
                    doNetworkRequest();
                } else if (isLimitedRefresh() || (isFullRefresh() && !NetworkUtil.androidOSIsConnected(getContext()))) {
                    // reload from db if we're reloading the contents, else just deliver
                    DatabaseManager.get().removeItemFromCache(mContentId);
                    checkDatabase(new TaskResult<ItemContent>() {
                        @Override
                        public void onSuccess(ItemContent result) {
                            mItem = result;
                            if (result != null) {
                                deliverResult(new ItemLoaderResults(result));
                            } else {
                                Exception latestException;
                                // Connectivity is checked again when the read completes. For
                                // example, a full refresh started offline that finds nothing
                                // reports IOException, while a limited refresh that finds nothing
                                // reports the generic RuntimeException.
                                if (isFullRefresh() && !NetworkUtil.androidOSIsConnected(getContext())) {
                                    latestException = new IOException("Network unavailable");
                                } else {
                                    latestException = new RuntimeException("Something went wrong. Unspecified loader state");
                                }
                                deliverResult(new ItemLoaderResults(latestException));
                            }
                        }

                        @Override
                        public void onFailure(Throwable ex) {
                            deliverException(ex);
                        }
                    });
                }
            } else {
                final TaskResult<ItemContent> callback = new TaskResult<ItemContent>() {
                    @Override
                    public void onSuccess(ItemContent result) {
                        // mItem is updated even to null, so later errors carry whatever this read
                        // returned.
                        mItem = result;
                        if (result != null) {
                            deliverResult(new ItemLoaderResults(result));
                            // Same TTL rule as for collections: if the fetched time plus the
                            // content endpoint TTL is earlier than now, a download starts after
                            // the stored item has been delivered.
                            long fetchedTime = result.getFetchedTime().getTime();
                            long ttlTime = PolicyManager.get().getModel()
                                    .getEndpoint(EndPointParams.EndPoint.CONTENT).getTtlMillis();
                            if (fetchedTime + ttlTime < System.currentTimeMillis()) {
                                BBCLog.d(TAG, "Item expired, fetching");
                                doNetworkRequest();
                            }
                        } else {
                            // A missing or incomplete item delivers null first and then starts a
                            // download.
                            deliverResult(null);
                            doNetworkRequest();
                        }
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        deliverException(ex);
                    }
                };
                // use the cached copy if there is one, otherwise read from the database
                ItemContent c = DatabaseManager.get().getItemFromCache(mContentId);
                // Cache hits run the callback inline and skip checkDatabase's completeness test;
                // misses read the database in the background.
                if (c != null) {
                    callback.onSuccess(c);
                } else checkDatabase(callback);
            }
        } catch (Exception e) {
            // Synchronous failures here become a plain error result, without the stub lookup that
            // deliverException performs.
            deliverResult(new ItemLoaderResults(e));
        }
    }

    private void doNetworkRequest() {
        // Starts a download only when none is pending; a tracked future that is done or cancelled
        // is dropped and replaced.
        if (mNetworkFuture == null || mNetworkFuture.isCancelled() || mNetworkFuture.isDone()) {
            if (mNetworkFuture !=  null) {
                mNetworkFuture.cancel(false);
                mNetworkFuture = null;
            }
            mNetworkFuture = requestContentFromService(mNetworkCallback);
        }
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        // Both futures are cancelled without interruption and cleared, so the next load starts
        // fresh requests.
        if (mNetworkFuture != null) {
            mNetworkFuture.cancel(false);
            mNetworkFuture = null;
        }
        if (mDatabaseFuture != null) {
            mDatabaseFuture.cancel(false);
            mDatabaseFuture = null;
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Reset cancels and clears pending work through onStopLoading.
        onStopLoading();
    }

    /**
     * Result wrapper that adds optional stub content to the item or error; the constructors cover
     * item only, error only, or both.
     */
    public static class ItemLoaderResults extends LoaderResults<ItemContent> {

        public ItemContent stubContent;

        public ItemLoaderResults(ItemContent results) {
            super(results);
        }

        public ItemLoaderResults(Throwable error) {
            super(error);
        }

        public ItemLoaderResults(ItemContent results, Throwable error) {
            super(results, error);
        }

        /**
         * Returns this so the stub can be set inline during construction, as deliverException
         * does.
         */
        public ItemLoaderResults setStubContent(ItemContent content) {
            this.stubContent = content;
            return this;
        }
    }

}
