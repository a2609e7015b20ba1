package uk.co.quarator.httpclient;

/**
 * Why a request failed: a code (1050 bad URL, 1051 unsupported method, 1010 I/O error or missing
 * body, 1011 processor failure, 1070 rejected status, 1080 cancelled, or a caller's own code), a
 * message, and the response when one was received.
 */
public final class BBCHttpClientError {
    public final int code;
    public final String message;
    public final BBCHttpResponse<?> response;

    public BBCHttpClientError(int code, String message) {
        this(code, message, null);
    }

    public BBCHttpClientError(int code, String message, BBCHttpResponse<?> response) {
        this.code = code;
        this.message = message;
        this.response = response;
    }

    @Override
    public String toString() {
        return "BBCHttpClientError(" + code + ", " + message + ")";
    }
}
