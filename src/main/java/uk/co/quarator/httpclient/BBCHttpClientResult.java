/*
 * Holds the outcome of one request as either a success carrying a response or a failure carrying
 * an error, built only through the two static factories. The success factory sets the response and
 * leaves the error null, and the failure factory does the reverse. Callers switch on getType
 * before reading the matching getter, because the other getter returns null.
 */
package uk.co.quarator.httpclient;

public class BBCHttpClientResult<RESPONSE_TYPE> {

    public static <RESPONSE_TYPE> BBCHttpClientResult<RESPONSE_TYPE> failure(BBCHttpClientError error) {
        return new BBCHttpClientResult<>(ResultType.FAILURE, null, error);
    }

    public static <RESPONSE_TYPE> BBCHttpClientResult<RESPONSE_TYPE> success(BBCHttpResponse<RESPONSE_TYPE> response) {
        return new BBCHttpClientResult<>(ResultType.SUCCESS, response, null);
    }

    private final ResultType type;
    private final BBCHttpClientError error;
    private final BBCHttpResponse<RESPONSE_TYPE> response;

    private BBCHttpClientResult(ResultType type, BBCHttpResponse<RESPONSE_TYPE> response, BBCHttpClientError error) {
        this.type = type;
        this.response = response;
        this.error = error;
    }

    public BBCHttpClientError getError() {
        return error;
    }

    public BBCHttpResponse<RESPONSE_TYPE> getResponse() {
        return response;
    }

    public ResultType getType() {
        return type;
    }

    public enum ResultType {
        SUCCESS,
        FAILURE
    }

}
