/*
 * Wraps an error callback so each error is delivered by posting a task to the given worker.
 * OkHttpBBCClient uses it to move delivery from the request worker to the response worker.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.BBCHttpClientError;
import uk.co.quarator.httpclient.threading.Worker;

class ThreadedErrorCallback implements BBCHttpClient.ErrorCallback
{
    private final BBCHttpClient.ErrorCallback callback;
    private final Worker worker;

    ThreadedErrorCallback(BBCHttpClient.ErrorCallback callback, Worker worker)
    {
        this.callback = callback;
        this.worker = worker;
    }

    @Override
    public void error(final BBCHttpClientError error)
    {
        worker.performTask(new Runnable()
        {
            @Override
            public void run()
            {
                // The captured error reaches the wrapped callback later, on the worker's thread.
                callback.error(error);
            }
        });
    }
}
