package uk.co.quarator.httpclient;

/**
 * A request sent in the background. After cancel() the request reports nothing.
 */
public interface BBCHttpTask {
    void cancel();
}
