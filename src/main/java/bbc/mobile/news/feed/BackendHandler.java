/*
 * Gives each subclass its own HandlerThread, with a Handler that routes every message to the
 * subclass's handleMessage. Construction starts the thread and queues START_HANDLER, and quit
 * stops the looper.
 */
package bbc.mobile.news.feed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Base for handlers that process their messages on a dedicated background thread.
 */
public abstract class BackendHandler implements Handler.Callback {

    private static final String TAG = "BackendHandler";
    protected static final int START_HANDLER = 1; //starts the handler
    protected Handler mHandler;
    protected String mName;

    public BackendHandler(String name) {
        mName = name;
        HandlerThread mThread = new HandlerThread("BackendHandler:" + mName);
        mThread.start();
        mHandler = new Handler(mThread.getLooper(), this);
        start();
    }

    private void start() {
        mHandler.obtainMessage(START_HANDLER).sendToTarget();
    }

    public void quit() {

        // Quitting the looper drops any messages still queued, so their work never runs.
        mHandler.getLooper().quit();
    }

}
