/*
 * Reads the text feed at the Feed's URL through MoiraPlaylistManager, using the request's read
 * strategy. It posts TEXT_FEED_SUCCESS with the result, or TEXT_FEED_FAILED with no object when
 * the result is null. FeedManager.addTextFeed keeps at most one such request per feed URL.
 */
package bbc.mobile.news.feed;

import android.content.Context;
import android.os.Handler;

import bbc.mobile.news.model.Feed;
import bbc.mobile.news.webclient.MoiraPlaylistManager;

public class TextRequest extends FeedRequestBase {
    public TextRequest(Context context, Feed mFeed, Handler mHandler,
            int mReadStrategy, int mRequestMethod) {
        super(context, mFeed, mHandler, mReadStrategy, mRequestMethod);
    }

    @Override
    protected int getSucessFlag() {
        return FeedManager.TEXT_FEED_SUCCESS;
    }

    @Override
    protected int getFailedFlag() {
        return FeedManager.TEXT_FEED_FAILED;
    }

    @Override
    public void fetch() {
        Object results = MoiraPlaylistManager.read(mFeed.getFeedUrl(), mReadStrategy);
        sendResult(results);
    }

}
