package bbc.mobile.news.v3.util;

import android.net.Uri;

public class UrlUtils {

    /**
     * Check if a url points to a BBC domain (e.g. bbc.co.uk)
     * @param url The url to check
     * @return True if it points to a BBC domain, False otherwise
     */
    public static boolean isBBCUrl(Uri url) {
        String host = url.getHost();
        if (host != null) {
            // The host must match exactly or end with a dot-prefixed suffix, so a host such as
            // "notbbc.com" does not match. A URI without a host gives false.
            return host.equals("quarator.co.uk") || host.endsWith(".quarator.co.uk") ||
                    host.equals("quarator.com") || host.endsWith(".quarator.com") ||
                    host.equals("bbc.in") || host.endsWith(".bbc.in");
        }
        return false;
    }
}
