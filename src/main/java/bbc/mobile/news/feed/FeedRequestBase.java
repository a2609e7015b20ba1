/*
 * Base for one feed fetch. It holds the Feed, the Handler that receives the result, and two ints
 * carried in every result message: the read strategy in arg1 and the request method in arg2.
 * Subclasses supply fetch and their success and failed what codes, and sendResult or sendMessage
 * turns a result into a message on the Handler. A request can carry sub-requests, which
 * CategoryRequest uses to fetch several feeds at once. Equality and hash code follow the feed URL.
 */
package bbc.mobile.news.feed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import bbc.mobile.news.model.Feed;

import java.net.URI;
import java.util.ArrayList;

/**
 * This class encapsulates a request to load feed data and provides helper
 * methods to retrieve and refresh the data from a provided Feed object, passing
 * the data to a registered Handler.
 * 
 */
public abstract class FeedRequestBase {

    public static final String TAG = FeedRequestBase.class.getSimpleName();

    public static final int BOOTSTRAP = 0;
    public static final int CATEGORY = 1;
    public static final int ARTICLE = 2;
    public static final int TICKER = 3;
    public static final int TEXT = 4;
    public static final int CACHED_DATA = 5;
    public static final int AV_DIALOG = 6;
    public static final int POLICY = 7;
    protected int mRequestMethod = 0;

    private ArrayList<FeedRequestBase> mMultipleRequests;

    protected Feed mFeed;
    protected Handler mHandler;
    protected int mReadStrategy;

    public FeedRequestBase(Context context, Feed mFeed, Handler mHandler, int mReadStrategy,
            int mRequestMethod) {
        // Starting with an empty list rather than null lets hasMutilpleRequests call size without
        // a null check.
        mMultipleRequests = new ArrayList<FeedRequestBase>();

        this.mFeed = mFeed;
        this.mHandler = mHandler;
        this.mReadStrategy = mReadStrategy;
        this.mRequestMethod = mRequestMethod;
    }
    
    public String getUri() {
        // Needs a non-null mFeed, which the outer request built by FeedManager.addCategoryFeeds
        // does not have.
        return mFeed.getFeedUrl();
    }
    
    
    
    protected abstract int getSucessFlag();

    protected abstract int getFailedFlag();

    /**
     * Fetches and sends the data.
     */
    public abstract void fetch();

    
    /**
     * A simple (single data item) version of the send message below
     */
    protected void sendResult(final Object results) {
        // A null result is the only failure signal here. The failed message carries no object,
        // unlike CategoryRequest, which sends the Feed.
        if (results != null) {
            sendMessage(getSucessFlag(), results, mHandler, mReadStrategy, mRequestMethod);
        } else {
            sendMessage(getFailedFlag(), null, mHandler, mReadStrategy, mRequestMethod);
        }
    }
    
    protected void sendMessage(int requestFlag, Object results,
            Handler handler, int readStrategy, int requestMethod) {
        // obtainMessage makes the Handler the target, so sendToTarget delivers on that Handler's
        // looper thread.
        Message message = handler.obtainMessage(requestFlag, results);
        message = setMessageReadStrategy(message, readStrategy);
        message = setMessageRequestMethod(message, requestMethod);
        message.sendToTarget();
    }

    public static final Message setMessageReadStrategy(Message msg,
            int readStrategy) {
        msg.arg1 = readStrategy;
        return msg;
    }

    public static final int getMessageReadStrategy(Message msg) {
        return msg.arg1;
    }

    public static final Message setMessageRequestMethod(Message msg, int type) {
        msg.arg2 = type;
        return msg;
    }

    public static final int getMessageRequestMethod(Message msg) {
        return msg.arg2;
    }

    public Feed getFeed() {
        return mFeed;
    }



    @Override
    public boolean equals(Object o) {
        boolean isEqual = false;
        if (o != null) {
            if (this == o) {
                isEqual = true;
            } else if (o instanceof FeedRequestBase) {
                Feed theirFeed = ((FeedRequestBase)o).getFeed();
                String theirUri = (theirFeed != null) ? theirFeed.getFeedUrl() : null;
                // Two distinct requests whose feeds lack a URL are never equal. hashCode returns 0
                // for both, which stays consistent with that.
                if((theirUri != null ) && (mFeed != null) && (mFeed.getFeedUrl() != null)) {
                    isEqual = theirUri.equals(mFeed.getFeedUrl());
                }
            } else if (o instanceof URI) {
                URI uri = (URI)o;
                isEqual = (mFeed != null) && uri.toString().equals(mFeed.getFeedUrl());
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        if(mFeed != null) {
            String url = mFeed.getFeedUrl();
            if(url != null) {
                return url.hashCode();
            }
            
        }
        return 0;
    }

    public boolean hasMutilpleRequests() {
        return (mMultipleRequests.size() > 0);
    }

    public ArrayList<FeedRequestBase> getMultipleRequests() {
        return mMultipleRequests;
    }

    public void setMultipleRequests(
            ArrayList<FeedRequestBase> mMutlipleRequests) {
        // A null argument keeps the previous list. The list is stored without copying, so later
        // changes the caller makes to it show up here.
        if (mMutlipleRequests != null) {
            this.mMultipleRequests = mMutlipleRequests;
        }
    }

}
