/*
 * Loads the policy at the feed URL through PolicyManager. A loaded policy is stamped with the
 * current time in milliseconds as its last refresh and sent as POLICY_FEED_SUCESS. A null result
 * is sent as POLICY_FEED_FAILED with no object.
 */
package bbc.mobile.news.feed;

import android.content.Context;
import android.os.Handler;

import bbc.mobile.news.model.Feed;
import bbc.mobile.news.model.Policy;
import bbc.mobile.news.webclient.PolicyManager;

public class PolicyRequest extends FeedRequestBase {
    public PolicyRequest(Context context, Feed mFeed, Handler mHandler, int mReadStrategy, int mRequestMethod) {
        super(context, mFeed, mHandler, mReadStrategy, mRequestMethod);
    }

    @Override
    protected int getSucessFlag() {
        return FeedManager.POLICY_FEED_SUCESS;
    }

    @Override
    protected int getFailedFlag() {
        return FeedManager.POLICY_FEED_FAILED;
    }

    @Override
    public void fetch() {
        Policy policy = PolicyManager.loadPolicy(mFeed.getFeedUrl());
        // Only a loaded policy is stamped; a null goes straight to the failure message.
        if (policy != null) {
            policy.setLastRefreshed(System.currentTimeMillis());
        }
        sendResult(policy);
    }
    

}
