/*
 * Holds the HTTP status code of a failed request, fixed at construction.
 */
package uk.co.quarator.uas;

public class HttpResponseError {

    private int mHttpCode;

    public HttpResponseError(int httpCode) {
        mHttpCode = httpCode;
    }

    public int getHttpCode() {
        return mHttpCode;
    }
}
