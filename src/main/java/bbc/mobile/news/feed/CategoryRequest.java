/*
 * Fetches category feeds through CategoryManager and posts each outcome to the request's Handler
 * as ATOM_FEED_SUCCESS or ATOM_FEED_FAILED. A request that carries sub-requests, as built by
 * FeedManager.addCategoryFeeds, takes their feeds in one CategoryManager call and reports each
 * category as it arrives through a callback. Otherwise it loads its own feed synchronously. On
 * failure the Feed itself is the message object, so the receiver can tell which feed failed.
 */
package bbc.mobile.news.feed;

import android.content.Context;
import android.os.Handler;

import bbc.mobile.news.model.Category;
import bbc.mobile.news.model.Feed;
import bbc.mobile.news.webclient.CategoryManager;

import java.util.ArrayList;

public class CategoryRequest extends FeedRequestBase {

    public static final String TAG = CategoryRequest.class.getSimpleName();

    public CategoryRequest(Context context, Feed mFeed, Handler mHandler,
            int mReadStrategy, int mRequestMethod) {
        super(context, mFeed, mHandler, mReadStrategy, mRequestMethod);
    }

    @Override
    protected int getSucessFlag() {
        return FeedManager.ATOM_FEED_SUCCESS;
    }

    @Override
    protected int getFailedFlag() {
        return FeedManager.ATOM_FEED_FAILED;
    }

    public void fetch() {

        // if we have more than one request
        // the results come back one by one through a callback
        if (hasMutilpleRequests()) {
            ArrayList<FeedRequestBase> requests = getMultipleRequests();
            // The sub-requests only carry their Feed here; their own fetch is never called.
            final Feed[] feeds = new Feed[requests.size()];
            for (int x = 0; x < feeds.length; x++) {
                feeds[x] = requests.get(x).getFeed();
            }

            CategoryManager.CategoryCallback callback = new CategoryManager.CategoryCallback() {

                @Override
                public void sendCategory(Category category, Feed feed) {
                    // In the multi-feed path, a category with no articles counts as a failure. The
                    // single path below accepts any non-null category.
                    if ((category != null) && category.hasArticles()) {
                        sendResult(getSucessFlag(), category);
                    } else {
                        sendResult(getFailedFlag(), feed);
                    }
                }
            };
            CategoryManager.get(callback, mReadStrategy, false, feeds);
        } else {
            Category results = CategoryManager.get(null, mReadStrategy, false,
                    mFeed);
            if (results != null) {
                sendResult(getSucessFlag(), results);
            } else {
                sendResult(getFailedFlag(), mFeed);
            }
        }
    }


    private void sendResult(int flag, Object results) {
        sendMessage(flag, results, mHandler, mReadStrategy, mRequestMethod);
    }


}
