package bbc.mobile.news.v3.util;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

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

    /**
     * The url without its query, e.g. "mailto:someone@example.com" from
     * "mailto:someone@example.com?subject=Hello".
     */
    public static String getEmailFromUrl(String url) {
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }

    /**
     * The url's query parameters, names and values decoded as UTF-8; a name without "=" maps to "".
     */
    public static Map<String, String> getQueryParams(String url) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        int query = url.indexOf('?');
        if (query < 0) {
            return params;
        }
        for (String pair : url.substring(query + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }
}
