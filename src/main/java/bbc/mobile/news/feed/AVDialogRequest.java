/*
 * Fetches the AV dialog feed through CategoryManager and posts the result to the request's
 * Handler. A non-null result goes as AV_DIALOG_FEED_SUCCESS; a null one goes as
 * AV_DIALOG_FEED_FAILED with no object.
 */
package bbc.mobile.news.feed;

import android.content.Context;
import android.os.Handler;

import bbc.mobile.news.model.Feed;
import bbc.mobile.news.webclient.CategoryManager;

/**
 * A request for the AV dialog feed.
 */
public class AVDialogRequest extends FeedRequestBase {
    
    public AVDialogRequest(Context context, Feed mFeed, Handler mHandler, int mReadStrategy, int mRequestMethod) {
        super(context, mFeed, mHandler, mReadStrategy, mRequestMethod);
    }

    @Override
    protected int getSucessFlag() {
        return FeedManager.AV_DIALOG_FEED_SUCCESS;
    }

    @Override
    protected int getFailedFlag() {
        return FeedManager.AV_DIALOG_FEED_FAILED;
    }

    @Override
    public void fetch() {
        // Unlike CategoryRequest, this call passes true as the third argument and no callback, so
        // the whole result comes back from this one call.
        Object results = CategoryManager.get(null, mReadStrategy, true, mFeed);
        sendResult(results);
    }

}
