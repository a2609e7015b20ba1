/*
 * Cancellation handle usable before the real task exists: cancel is remembered, and setDelegate
 * cancels any delegate supplied afterwards.
 */
package uk.co.quarator.authtoolkit;

import uk.co.quarator.httpclient.BBCHttpTask;

/* package */ class WrappingTask implements BBCHttpTask {

    private BBCHttpTask delegate;
    private boolean cancelled;

    /* package */ void setDelegate(BBCHttpTask delegate) {
        this.delegate = delegate;
        // Covers a cancel that happened before any delegate was set.
        if(cancelled) {
            delegate.cancel();
        }
    }

    @Override
    public void cancel() {
        if (delegate != null) {
            delegate.cancel();
        }
        cancelled = true;
    }
}
