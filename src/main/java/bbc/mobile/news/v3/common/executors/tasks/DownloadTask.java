/*
 * Fetches one content item by id, either from a bundled Android asset or over the network, parses
 * the JSON reply into an ItemContent, stores it in the database and reports it through a callback.
 * work() sends the reply code down one of four paths: 200 parses and stores, 304 reuses the stored
 * item, 202 schedules a retry copy of the task, and anything else throws. Results pass through
 * ItemContentTaskResult, which ignores a null wrapped callback. Builder configures and submits
 * tasks. canPerformDownload separately checks that both the content and resolver endpoints are
 * available.
 */
package bbc.mobile.news.v3.common.executors.tasks;

import bbc.mobile.news.v3.app.BBCNewsApp;
import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.database.DatabaseManager;
import bbc.mobile.news.v3.common.executors.ExecutorManager;
import bbc.mobile.news.v3.common.net.DownloadManager;
import bbc.mobile.news.v3.common.provider.EndpointProvider;
import bbc.mobile.news.v3.common.provider.TopicOverrideProvider;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.model.app.EndPointParams;
import bbc.mobile.news.v3.model.content.ItemCollection;
import bbc.mobile.news.v3.model.content.ItemContent;
import bbc.mobile.news.v3.util.AssetUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

public class DownloadTask extends PriorityCallbackTask<ItemContent> {
    private final static String logTag = DownloadTask.class.getSimpleName();
    private final String itemId;
    private final DownloadManager downloadManager;
    private final EndpointProvider endpointProvider;
    /**
     * Number of 202 replies seen so far, carried into each retry copy; reaching 5 ends the chain
     * with an IOException.
     */
    private int backoffCount = 0;
    /**
     * Passed to processUri when the URL is built; when false, the parsed item's id is forced to
     * match itemId.
     */
    private boolean forResolver = false;
    private Priority priority = Priority.USER_NETWORK;
    /**
     * May be null, and then topic overrides are never applied to downloaded collections.
     */
    private TopicOverrideProvider topicOverrideProvider;

    /**
     * The only constructor that sets backoffCount and forResolver, so retries and Builder both go
     * through it; the callback is wrapped so a null callback is tolerated.
     */
    private DownloadTask(DownloadManager downloadManager, TaskResult<ItemContent> callback,
            EndpointProvider endpointProvider,
            String itemId, int backoffCount, Priority priority, boolean isForResolver,
            TopicOverrideProvider topicOverridePr) {
        super(new ItemContentTaskResult(callback, itemId));
        this.downloadManager = downloadManager;
        this.itemId = itemId;
        this.backoffCount = backoffCount;
        this.priority = priority;
        this.forResolver = isForResolver;
        this.endpointProvider = endpointProvider;
        this.topicOverrideProvider = topicOverridePr;
    }

    /**
     * @see Builder
     */
    @Deprecated
    public DownloadTask(DownloadManager downloadManager,
            TaskResult<ItemContent> callback,
            EndpointProvider endpointProvider,
            String itemId, Priority priority) {
        // Starts with no backoffs, not for the resolver, and without a topic override provider.
        this(downloadManager, callback, endpointProvider, itemId, 0, priority, false,
                null);
    }

    /**
     * A USER_NETWORK download from the content endpoint through the app's download manager and
     * endpoints.
     */
    public DownloadTask(TaskResult<ItemContent> callback, String itemId) {
        this(DownloadManager.get(), callback,
                BBCNewsApp.get().getApplicationInjector().endpointProvider(), itemId,
                Priority.USER_NETWORK);
    }

    /**
     * Runs the request synchronously on the calling thread and returns the stored or reused item,
     * or null when a retry was scheduled instead.
     */
    @Override
    protected ItemContent work() throws Exception {

        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        DownloadManager.DownloadResponse response;

        // Asset ids skip the network: the path after the prefix is read from the app's assets and
        // wrapped in a synthetic reply with maxAge 0 and an empty third argument.
        if (itemId.startsWith("file:///android_asset/")) {
            String data = AssetUtils
                    .loadFileFromAssets(itemId.substring("file:///android_asset/".length()));
            int responseCode = 200;
            // An asset whose text is exactly "404" becomes a 404 reply with empty content, which
            // reaches the final else and throws DownloadException.
            if ("404".equals(data)) {
                responseCode = 404;
                data = "";
            }
            boolean cacheable = responseCode == 200;
            response = new DownloadManager.DownloadResponse(responseCode, data, "", 0L, cacheable);
        } else {
            // Every other id goes through processUri to a full URL; a malformed result throws from
            // the URL constructor before any request is made.
            response = this.downloadManager
                    .openSync(new URL(downloadManager.processUri(endpointProvider, itemId, forResolver)),
                            headers);
        }

        ItemContent item = null;
        if (response.code == 200) {
            if (response.content == null) {
                throw new DownloadManager.DownloadException("Content is null but 200 response code");
            }

            Gson gson = CommonManager.get().getGson();
            // Gson returns null for empty input, so an empty 200 body reaches the unmarshall
            // exception below rather than storing an empty item.
            item = gson.fromJson(response.content, ItemContent.class);

            if (item == null) {
                throw new DownloadManager.DownloadException(response.code, "Unable to unmarshall data into model");
            }
            if (!forResolver) {
                // Storing the item under the requested id keeps later getItem(itemId) lookups,
                // such as the 304 branch, pointing at the same record.
                if (!itemId.equals(item.getId())) {
                    BBCLog.w(logTag, "Changing id to match requested ID");

                    item.setId(itemId);
                }
            }
            item.setFetchedTime(new Date());
            if (item instanceof ItemCollection && topicOverrideProvider != null) {
                topicOverrideProvider.applyTopicOverridesToItemCollection((ItemCollection) item);
            }
            // The flag is true when this priority's ordinal is at or below USER_NETWORK's; a
            // USER_NETWORK task, for example, passes true.
            DatabaseManager.get()
                    .addContent(item, this.priority.ordinal() <= Priority.USER_NETWORK.ordinal());
        } else if (response.code == 304) {
            BBCLog.d(logTag, "Download successful, response 304");
            // Item has not changed. Current item in DB can be used.
            item = DatabaseManager.get().getItem(itemId);

            item.setFetchedTime(new Date());
            DatabaseManager.get().updateFetchedTime(itemId, item.getFetchedTime());

        } else if (response.code == 202) {

            // Try again after the max age given in the response
            if (response.maxAge <= 0L) {
                throw new RuntimeException("Max age is less than or equal to zero");
            }

            // Trace: the first task starts at 0, and each 202 adds one and schedules a copy
            // carrying the new count. Copies run with counts 1, 2, 3 and 4, and a 202 to the last
            // of them makes 5 and throws. That gives at most four retries and five requests.
            backoffCount++;
            // Give up on the fifth backoff
            if (backoffCount == 5) {
                throw new IOException("Too many backoffs");
            }

            // The copy keeps every setting and is handed the current callback, which its own
            // constructor wraps again.
            DownloadTask task = new DownloadTask(downloadManager, callback, endpointProvider,
                    itemId, backoffCount, priority, forResolver, topicOverrideProvider);

            // deliver no result - async retry in place
            callback = null;
            // The delay is the reply's maxAge, which openSync gives in milliseconds and the check above
            // keeps above zero.
            ExecutorManager.getSchedulerExecutor()
                    .schedule(task, response.maxAge, TimeUnit.MILLISECONDS);

        } else {
            // The URL is rebuilt with processUri only for the message; for an asset id it is built
            // from the asset path.
            throw new DownloadManager.DownloadException(response.code, String
                    .format("Error loading content: %s",
                            downloadManager.processUri(endpointProvider, itemId, forResolver)));
        }

        return item;
    }

    @Override
    public Priority getPriority() {
        return this.priority;
    }

    @Override
    public String toString() {
        return String.format("Download task %s", itemId);
    }

    /**
     * Asks the endpoint provider whether both CONTENT and RESOLVER are available. The check is
     * subscribed on the shared executor and observed on the trampoline scheduler, so the callback
     * runs on the emitting thread. An error is reported to the callback as false, just like an
     * unavailable endpoint.
     */
    public static void canPerformDownload(EndpointProvider endpointProvider,
            final CanPerformDownloadCallback callback) {
        endpointProvider
                .areAllEndpointsAvailable(new EndPointParams.EndPoint[] {EndPointParams.EndPoint.CONTENT,
                        EndPointParams.EndPoint.RESOLVER})
                .subscribeOn(Schedulers.from(ExecutorManager.getExecutor()))
                .observeOn(Schedulers.trampoline())
                .subscribe(canPerformDownload -> {
                    if (!canPerformDownload) {
                        BBCLog.w(logTag, "Could not perform download as either Content or Resolver endoint unavailable");
                    }
                    callback.onCanPerformDownload(canPerformDownload);
                }, throwable -> {
                    BBCLog.w(logTag, "Failed to get endpoint status.  Error was: " + throwable.getMessage());
                    callback.onCanPerformDownload(false);
                });
    }

    /**
     * Forwards success and failure to the wrapped callback, and does nothing when that callback is
     * null.
     */
    private static class ItemContentTaskResult implements TaskResult<ItemContent> {
        private final TaskResult<ItemContent> callback;
        private final String itemId;

        @Override public void onSuccess(ItemContent result) {
            deliverSuccess(result);
        }

        ItemContentTaskResult(TaskResult<ItemContent> callback, String itemId) {
            this.callback = callback;
            this.itemId = itemId;
        }

        public void deliverSuccess(ItemContent result) {
            if (this.callback != null) {
                this.callback.onSuccess(result);
            }
        }

        @Override
        public void onFailure(Throwable ex) {
            if (this.callback != null) {
                this.callback.onFailure(ex);
            }
        }
    }

    /**
     * Defaults are USER_NETWORK priority, not for the resolver, no callback and no topic override
     * provider; build() always starts backoffCount at 0.
     */
    public static class Builder {
        private final DownloadManager downloadManager;
        private final String itemId;
        private final EndpointProvider endpointProvider;
        private TaskResult<ItemContent> callback;
        private Priority priority = Priority.USER_NETWORK;
        private boolean forResolver = false;
        private TopicOverrideProvider topicOverrideProvider;

        public Builder(DownloadManager downloadManager, EndpointProvider endpointProvider,
                String itemId) {
            this.downloadManager = downloadManager;
            this.itemId = itemId;
            this.endpointProvider = endpointProvider;
        }

        public Builder callback(TaskResult<ItemContent> callback) {
            this.callback = callback;
            return this;
        }

        public Builder priority(Priority priority) {
            this.priority = priority;
            return this;
        }

        public Builder forResolver(boolean forResolver) {
            this.forResolver = forResolver;
            return this;
        }

        /**
         * Supplies the provider whose overrides work() applies to downloaded ItemCollection items.
         */
        public Builder topicOverrideUtils(TopicOverrideProvider topicOverrideProvider) {
            this.topicOverrideProvider = topicOverrideProvider;
            return this;
        }


        public DownloadTask build() {
            return new DownloadTask(downloadManager, callback, endpointProvider, itemId, 0, priority,
                    forResolver,
                    topicOverrideProvider);
        }

        /**
         * Builds a fresh task on each call and submits it through the base class's submitSelf.
         */
        public Future<?> submit() {
            return build().submitSelf();
        }
    }

    /**
     * Receives one boolean per result from canPerformDownload; a lookup error is delivered as
     * false.
     */
    public interface CanPerformDownloadCallback {
        public void onCanPerformDownload(boolean canPerformDownload);
    }
}
