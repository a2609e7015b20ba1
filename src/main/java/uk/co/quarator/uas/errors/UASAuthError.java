/*
 * Wraps the HTTP status code of a failed request as an authentication error.
 */
package uk.co.quarator.uas.errors;

public class UASAuthError {

    private int mHttpCode;
    
    public UASAuthError(int httpCode) {
        mHttpCode = httpCode;
    }
    
    public int getErrorCode() {
        return mHttpCode;
    }
}
