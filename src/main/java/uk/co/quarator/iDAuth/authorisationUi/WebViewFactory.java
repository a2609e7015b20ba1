package uk.co.quarator.iDAuth.authorisationUi;

import android.content.Context;
import android.webkit.WebView;

import java.io.Serializable;

/**
 * Creates the web view the authorisation page loads in; Serializable because the authorisation
 * screen gets it as an intent extra.
 */
public class WebViewFactory implements Serializable {

    public WebView create(Context context) {
        return new WebView(context);
    }
}
