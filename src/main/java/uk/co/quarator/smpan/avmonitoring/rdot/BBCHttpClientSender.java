/*
 * Sends monitoring URLs as fire-and-forget HTTP requests. send turns the URL into a request built
 * with default settings, and sendRequest logs it and hands it to a client from the factory. Both
 * the response and any error are ignored.
 */
package uk.co.quarator.smpan.avmonitoring.rdot;

import java.net.URL;

import uk.co.quarator.httpclient.BBCHttpClient;
import uk.co.quarator.httpclient.BBCHttpClientError;
import uk.co.quarator.httpclient.BBCHttpResponse;
import uk.co.quarator.httpclient.request.BBCHttpRequest;
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder;
import uk.co.quarator.smpan.logging.Logger;

public class BBCHttpClientSender implements Sender {

    private final BBCHttpClientFactory clientFactory;
    private final Logger logger;

    public BBCHttpClientSender(BBCHttpClientFactory clientFactory, Logger logger) {
        this.clientFactory = clientFactory;
        this.logger = logger;
    }

    @Override
    public void send(URL rDotUrl) {
        BBCHttpRequest<?> request = BBCHttpRequestBuilder.to(rDotUrl.toString()).build();
        sendRequest(request);
    }

    private void sendRequest(BBCHttpRequest<?> request) {
        logger.log(new HTTPRequestLogMessage(request));
        // A new client is created for each request, and both callbacks are empty, so no outcome
        // ever reaches the caller of send.
        clientFactory.create().sendRequest(request, new BBCHttpClient.SuccessCallback() {
            @Override
            public void success(BBCHttpResponse response) {
                // nothing to do
            }
        }, new BBCHttpClient.ErrorCallback() {
            @Override
            public void error(BBCHttpClientError error) {
                // nothing to do
            }
        });
    }

    /**
     * Holds the request so the log text is only built when createLogMessage is called.
     */
    private static class HTTPRequestLogMessage implements Logger.LogMessage {

        private final BBCHttpRequest<?> request;

        HTTPRequestLogMessage(BBCHttpRequest<?> request) {
            this.request = request;
        }

        @Override
        public String createLogMessage() {
            // The text is "RDot: " followed by the request URL.
            return "RDot: " + request.url;
        }
    }
}
