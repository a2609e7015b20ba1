/*
 * Reports whether a config request succeeded or failed, with its status code and request id.
 */
package bbc.mobile.news.model;

public interface ConfigCallback {

    public void onConfigSuccess(Config c, int statusCode, int requestId);

    public void onConfigFailed(Config c, int statusCode, int requestId);

}
