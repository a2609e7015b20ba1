/*
 * Wraps a success callback so each response is delivered by posting a task to the given worker.
 * OkHttpBBCClient uses it to move delivery from the request worker to the response worker.
 */
package uk.co.quarator.httpclient.bbchttpclient.okclient;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.BBCHttpResponse;
import uk.co.quarator.httpclient.threading.Worker;

class ThreadedSuccessCallback<T> implements BBCHttpClient.SuccessCallback<T>
{
    private final BBCHttpClient.SuccessCallback<T> callback;
    private final Worker worker;

    ThreadedSuccessCallback(BBCHttpClient.SuccessCallback<T> callback, Worker worker)
    {
        this.callback = callback;
        this.worker = worker;
    }

    @Override
    public void success(final BBCHttpResponse<T> response)
    {
        worker.performTask(new Runnable()
        {
            @Override
            public void run()
            {
                // The captured response reaches the wrapped callback later, on the worker's
                // thread.
                callback.success(response);
            }
        });
    }
}
