/*
 * Lets a task be cancelled before the real HTTP task exists. A cancel made with no delegate is
 * remembered, and setDelegate then cancels the delegate at once.
 */
package uk.co.quarator.authtoolkit;

import uk.co.quarator.httpclient.BBCHttpTask;

class CancellableHttpTask implements BBCHttpTask {

    private BBCHttpTask delegate;
    private boolean cancelled;

    void setDelegate(BBCHttpTask delegate) {
        this.delegate = delegate;
        if (cancelled) {
            this.delegate.cancel();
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
