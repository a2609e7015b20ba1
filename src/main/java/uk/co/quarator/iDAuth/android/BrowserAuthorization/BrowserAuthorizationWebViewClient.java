/*
 * Watches a WebView during browser authorization and reports load errors and SSL errors to a
 * listener. Navigation to any URL that begins with the redirect URL ends the flow. The fragment
 * after '#' decides the outcome: no usable parameters is an error, action=cancel is a cancel, and
 * anything else is passed on as the finish response.
 */
package uk.co.quarator.iDAuth.android.BrowserAuthorization;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import uk.co.quarator.iDAuth.AuthorizationError;

public class BrowserAuthorizationWebViewClient extends WebViewClient {
    private String mEndUrl;
    private BrowserAuthorizationWebViewClientListener mListener;
    /**
     * Set once a response has been delivered. From then on every URL is overridden, so the WebView
     * loads nothing more.
     */
    private boolean mNavigationDisabled = false;

    public BrowserAuthorizationWebViewClient(String redirectUrl, BrowserAuthorizationWebViewClientListener listener) {
        mEndUrl = redirectUrl;
        mListener = listener;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
        mListener.onError(new AuthorizationError(error.toString()));
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        mListener.onError(new AuthorizationError(description));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the URL. The value stays true on each
        // early return and while navigation is disabled.
        boolean result = true;

        if(!mNavigationDisabled)
        {
            if(url.startsWith(mEndUrl))
            {
                URLParamExtractor urlParamExtractor = new URLParamExtractor();
                Map<String, String> urlParams = urlParamExtractor.extractURLParameters(url);
                // The map is empty when the URL has no '#' or every fragment pair lacks a value,
                // so "<redirect>#state=" reports an error.
                if (urlParams.size() <= 0)
                {
                    mListener.onError(new AuthorizationError("Missing response parameters"));
                    return result;
                }
                if (urlParams.containsKey("action") && urlParams.get("action").equals("cancel"))
                {
                    mListener.onCancel();
                    return result;
                }
                // Example: "<redirect>#access_token=abc&state=x" calls
                // onFinish("access_token=abc&state=x"). Only the text between the first and second
                // '#' is passed on.
                String response[] = url.split("#");
                if (response.length > 1) // index 1 should correspond to the actual response
                {
                    mNavigationDisabled = true; // Ignore any further navigations/redirects
                    mListener.onFinish(response[1]);
                    return result;
                }
            }

            // URLs outside the redirect URL get the default handling, which lets the WebView load
            // them.
            result = super.shouldOverrideUrlLoading(view, url);
        }

        return result;
    }
}
