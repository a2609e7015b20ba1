package uk.co.quarator.httpclient;

import java.util.Collections;
import java.util.Map;

/**
 * A response as received: the raw body, the status code, the headers, and the body as the
 * request's processors turned it into.
 */
public final class BBCHttpResponse<RESPONSE_TYPE> {
    public final byte[] responseData;
    public final int responseCode;
    public final Map<String, String> responseHeaders;
    public final RESPONSE_TYPE responseObject;

    public BBCHttpResponse(byte[] responseData, int responseCode, Map<String, String> responseHeaders, RESPONSE_TYPE responseObject) {
        this.responseData = responseData;
        this.responseCode = responseCode;
        this.responseHeaders = responseHeaders != null ? responseHeaders : Collections.<String, String>emptyMap();
        this.responseObject = responseObject;
    }
}
