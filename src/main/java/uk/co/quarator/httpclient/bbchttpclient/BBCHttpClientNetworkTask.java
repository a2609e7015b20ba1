/*
 * Cancellation handle returned by an asynchronous send; cancel only sets a flag that the running
 * request checks.
 */
package uk.co.quarator.httpclient.bbchttpclient;

import uk.co.quarator.httpclient.BBCHttpTask;

public class BBCHttpClientNetworkTask implements BBCHttpTask, Cancelable {

    private boolean cancelled = false;

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }
}
