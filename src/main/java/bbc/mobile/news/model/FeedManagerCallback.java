package bbc.mobile.news.model;

/**
 * Callback interface for various stories from the API
 */
public interface FeedManagerCallback {

    /**
     * Callback when the ticker has been retrieved
     */
    public void onTickerSuccess(Ticker ls, int statusCode, int requestId);

    /**
     * Callback when the ticker retrieval has failed
     */
    public void onTickerFailed();

    /**
     * Callback when the policy has been retrieved
     */
    public void onPolicySuccess(Policy p, int statusCode, int requestId);

    /**
     * Callback when the policy retrieval has failed
     */
    public void onPolicyFailed();

    /**
     * Callback when the text has been retrieved
     */
    public void onTextSuccess(String newText, int statusCode, int requestId);

    /**
     * Callback when the text retrieval has failed
     */
    public void onTextFailed();

    /**
     * Callback when the avDialog details have been retrieved.
     *
     * @param avCategory The AV_VOD Category retrieved.
     */
    public void onAvDialogSuccess(AVCategory avCategory, int statusCode, int requestId);

    /**
     * Callback when the avDialog details retrieval has failed.
     */
    public void onAvDialogFailed();
}
