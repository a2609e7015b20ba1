package uk.co.quarator.echo.interfaces;

import uk.co.quarator.echo.delegate.bbc.eventmodel.BBCMessage;

/**
 * The outcome of one AsyncHttpClient post.
 */
public interface AsyncHttpClientCallback {
    void onDataReceived(String result);

    void onError(String error);

    /**
     * error is the HTTP status as text, "0" when no response came, or "timeout".
     */
    void onError(String error, BBCMessage message);
}
