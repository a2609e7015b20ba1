/*
 * Loads the personalised bootstrap configuration through BootstrapManager, using the application
 * context from DI rather than the constructor's Context. It posts CONFIG_FEED_SUCCESS with the
 * result, or CONFIG_FEED_FAILED when that result is null, and the call blocks the thread that runs
 * fetch.
 */
package bbc.mobile.news.feed;

import android.content.Context;
import android.os.Handler;

import bbc.mobile.news.init.DI;
import bbc.mobile.news.model.Feed;
import bbc.mobile.news.webclient.BootstrapManager;

public class ConfigRequest extends FeedRequestBase {
    
    public ConfigRequest(Context context, Feed mFeed, Handler mHandler, int mReadStrategy,
            int mRequestMethod) {
        super(context, mFeed, mHandler, mReadStrategy, mRequestMethod);
    }

    @Override
    protected int getSucessFlag() {
        return FeedManager.CONFIG_FEED_SUCCESS;
    }

    @Override
    protected int getFailedFlag() {
        return FeedManager.CONFIG_FEED_FAILED;
    }
    
    @Override
    public void fetch() {
        Object results = BootstrapManager.getPersonalised(DI.getAsApplicationContext(), mReadStrategy);
        sendResult(results);
    }

}
