package io.boxcar.push.rest;

import java.util.Map;

/**
 * Class representing an HTTP result
 */
public final class HttpResult {
    /**
     * The status code, as received from the server.
     */
    public final int statusCode;

    /**
     * Raw data from the body of the response.
     */
    public final byte[] data;

    /**
     * Headers returned with the response.
     */
    public final Map<String, String> headers;

    /**
     * Whether the response was reported as not modified.
     */
    public final boolean notModified;

    /**
     * Stores the arguments as given. The byte array and header map are not copied, so later
     * changes by the caller show through.
     */
    public HttpResult(int statusCode, byte[] data, Map<String, String> headers, boolean notModified) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
    }
}
