/*
 * Reads the ticker feed at the Feed's URL through TickerManager, using the read strategy. It posts
 * TICKER_FEED_SUCCESS with the result, or TICKER_FEED_FAILED when the result is null. A null Feed
 * makes fetch throw before anything is sent.
 */
package bbc.mobile.news.feed;

import android.content.Context;
import android.os.Handler;

import bbc.mobile.news.model.Feed;
import bbc.mobile.news.webclient.TickerManager;

public class TickerRequest extends FeedRequestBase {

    public TickerRequest(Context context, Feed mFeed, Handler mHandler,
            int mReadStrategy, int mRequestMethod) {
        super(context, mFeed, mHandler, mReadStrategy, mRequestMethod);
    }

    @Override
    protected int getSucessFlag() {
        return FeedManager.TICKER_FEED_SUCCESS;
    }

    @Override
    protected int getFailedFlag() {
        return FeedManager.TICKER_FEED_FAILED;
    }

    @Override
    public void fetch() {
        sendResult(TickerManager.get(mFeed.getFeedUrl(), mReadStrategy));
    }
}
