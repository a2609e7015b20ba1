/*
 * Carries one request, its three callbacks and the client. On run it passes them all to
 * executeRequest, so the blocking exchange happens on whichever thread runs it. Every field must
 * be set before run is called.
 */
package uk.co.quarator.httpclient.javaclient;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.request.BBCHttpRequest;

class RequestRunnable implements Runnable {
    BBCHttpRequest request;
    BBCHttpClient.SuccessCallback successCallback;
    BBCHttpClient.RemoteErrorCallback remoteErrorCallback;
    BBCHttpClient.LocalErrorCallback localErrorCallback;

    JavaClientNetworking client;
    @Override
    public void run() {
        client.executeRequest(request, successCallback, remoteErrorCallback, localErrorCallback);
    }
}
