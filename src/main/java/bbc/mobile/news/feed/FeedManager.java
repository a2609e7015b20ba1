/*
 * Queues feed requests and runs them on its own background thread. Each add method wraps a Feed
 * and the caller's Handler in a FeedRequestBase subclass and stores it. fetch then posts one
 * GET_FEED message per stored request, and the thread calls that request's fetch, which sends the
 * result to the request's own Handler. Requests stay stored until clear, so each fetch call
 * repeats all of them. The add, fetch and clear methods synchronize on this object, so the list
 * cannot change while fetch walks it.
 */
package bbc.mobile.news.feed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import bbc.mobile.app.NewsApplication;
import bbc.mobile.news.helper.BBCLog;
import bbc.mobile.news.model.Feed;
import bbc.mobile.news.util.GlobalSettings;

import java.util.ArrayList;

/**
 * Collects feed requests and fetches them on a background thread.
 */
public class FeedManager extends BackendHandler {

    public static final int LOAD = 0;
    public static final int REFRESH = 1;
    public static final int ARTICLE_LOAD = 2;
    public static final int ARTICLE_REFRESH = 3;
    public static final int NO_REPLY = -1;

    /**
     * Shares the message-code space with BackendHandler's START_HANDLER, which is 1, so it must
     * stay distinct from that value.
     */
    private static final int GET_FEED = 2;

    /**
     * Each feed type has a request, success and failed code. A request's success or failed code
     * becomes the message what on the caller's Handler, so codes read by the same Handler must not
     * collide. Policy takes 15 to 17 after AV dialog's 12 to 14.
     */
    public static final int CONFIG_FEED_REQUEST = 0;
    public static final int CONFIG_FEED_SUCCESS = 1;
    public static final int CONFIG_FEED_FAILED = 2;
    public static final int POLICY_FEED_REQUEST = 15;
    public static final int POLICY_FEED_SUCESS = 16;
    public static final int POLICY_FEED_FAILED = 17;
    

    public static final int ATOM_FEED_REQUEST = 3;
    public static final int ATOM_FEED_SUCCESS = 4;
    public static final int ATOM_FEED_FAILED  = 5;
    
    public static final int TICKER_FEED_REQUEST = 6;
    public static final int TICKER_FEED_SUCCESS = 7;
    public static final int TICKER_FEED_FAILED = 8;
    
    public static final int TEXT_FEED_REQUEST = 9;
    public static final int TEXT_FEED_SUCCESS = 10;
    public static final int TEXT_FEED_FAILED = 11;
    
    public static final int AV_DIALOG_FEED_REQUEST = 12;
    public static final int AV_DIALOG_FEED_SUCCESS = 13;
    public static final int AV_DIALOG_FEED_FAILED = 14;
    
    

    private static final String TAG = "FeedManager";
    private ArrayList<FeedRequestBase> mRequests;

    public FeedManager(String aName) {
        super(aName);
        mRequests = new ArrayList<FeedRequestBase>();
    }


    public synchronized void addConfigFeed(Context context, Handler handler,
            int readStrategy, int requestMethod) {
        
        // This feed has a fixed name and a negative id, and its URL comes from GlobalSettings
        // rather than from the caller.
        Feed mFeed = new Feed("Bootstrap",
                -11, GlobalSettings.getBootstrapUrl(context));
        
        mRequests.add(new ConfigRequest(context, mFeed, handler, readStrategy, requestMethod));
    }
    
    public synchronized void addAvDialogFeed(String uri, Context context, Handler handler, int readStrategy, int requestMethod) {
        Feed feed = new Feed("AVDialog", -9, uri);
        mRequests.add(new AVDialogRequest(context, feed, handler, readStrategy, requestMethod));
    }

    public synchronized void addCategoryFeeds(Context context, Handler handler,
            int readStategy, int requestMethod, ArrayList<Feed> feeds) {
        ArrayList<FeedRequestBase> requests = new ArrayList<FeedRequestBase>();
        // The outer request has no Feed of its own. Because it carries the per-feed requests as
        // sub-requests, CategoryRequest.fetch takes its multi-feed path.
        CategoryRequest request = new CategoryRequest(context, null, handler, readStategy,
                requestMethod);

        for (Feed feed : feeds) {
            requests.add(new CategoryRequest(context, feed, handler,
                    readStategy, requestMethod));
        }
        request.setMultipleRequests(requests);

        mRequests.add(request);
    }
    
    public synchronized void addCategoryFeed(Context context, Feed feed, Handler handler, int readStrategy, int requestMethod) {
        BBCLog.i("DoubleFeed", "addCategoryFeed... Feed: "+feed);
        mRequests.add(new CategoryRequest(context, feed, handler, readStrategy, requestMethod));
    }

    public synchronized void addTickerFeed(Context context, Feed feed, Handler handler, int readStrategy, int requestMethod) {
        mRequests.add(new TickerRequest(context, feed, handler, readStrategy, requestMethod));
    }
    
    public synchronized void addPolicyFeed(Context context, Handler handler, int readStrategy, int requestMethod) {
        NewsApplication app = (NewsApplication)context.getApplicationContext();
        Feed feed = new Feed("Policy Feed", -8, app.getPolicyUrl());
        mRequests.add(new PolicyRequest(context, feed, handler, readStrategy, requestMethod));
    }

    public synchronized void addTextFeed(Context context, Feed feed, Handler handler, int readStrategy, int requestMethod) {
        FeedRequestBase request = new TextRequest(context, feed, handler, readStrategy, requestMethod);
        // Only text requests are deduplicated. equals compares feed URLs, so a second text request
        // for the same URL is dropped and its Handler never gets a result.
        if(!mRequests.contains(request)) {
            mRequests.add(request);
        }
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        BBCLog.i(TAG, mName + " handleMessage called what:" + msg.what);
        FeedRequestBase feedRequestBase;
        switch (msg.what) {
            case START_HANDLER:
                BBCLog.i(TAG, mName + " Started...");
                break;

            case GET_FEED:
                try {
                    feedRequestBase = (FeedRequestBase) msg.obj;
                    feedRequestBase.fetch();
                    msg.obj = null;
                } catch (IndexOutOfBoundsException ex) {
                    BBCLog.e(TAG, "ERROR caught when processing feed requests "
                            + ex);
                } catch (OutOfMemoryError ex) {
                    BBCLog.e(TAG, "ERROR caught when processing feed requests "
                            + ex);
                }
                break;
        }
        // Returning true marks the message as handled.
        return true;
    }

    public synchronized void fetch() {
        // We cancel all the pending feed requests in the queue
        mHandler.removeMessages(GET_FEED);
        // Removing queued messages first means that calling fetch again before the thread catches
        // up replaces queued work rather than doubling it. A request already running is not
        // stopped.
        for (FeedRequestBase feed : mRequests) {
            mHandler.sendMessage(mHandler.obtainMessage(GET_FEED, feed));
        }
    }


    public synchronized void clear() {
        // After clear, fetch posts nothing until requests are added again.
        mRequests.clear();
        mHandler.removeMessages(GET_FEED);
    }

    protected void finalize() {
        BBCLog.i(TAG, mName + " finalize() called");
        try {
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
