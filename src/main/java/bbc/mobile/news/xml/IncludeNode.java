/*
 * Include node that reads settings from the href attribute of its PathNode children: whether it is
 * app-clickable, an image URL from the query, and a page URL built against a caller-given
 * endpoint. Query parameters come from parseParams, which takes the text after the first '?',
 * splits it on '&' and '=', and URL-decodes each name and value as UTF-8. getImageUrl and
 * buildHtmlUrl both work from getHref, which uses only the first PathNode.
 */
package bbc.mobile.news.xml;

import bbc.mobile.news.feedcomponents.ItemInclude;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class IncludeNode extends Node implements ViewType
{
    //<include>
    
    public boolean isAppClickable() {
        // Starts false; only an app-clickable parameter that parses as true makes the result true.
        boolean link = false;
        if (getChildren() != null && !getChildren().isEmpty()) {
            for (XmlNode child : getChildren()) {
                if (child instanceof PathNode){
                    String href = ((PathNode)child).getAttribute("href");
                    // A PathNode with a missing or empty href ends the search with false, even if
                    // later PathNodes exist.
                    if (href == null || href.isEmpty()) {
                        return link;
                    }
                    Map<String, String> map = null;
                    try {
                        map = parseParams(href);
                    } catch (UnsupportedEncodingException e) {
                        // On a decoding failure the message goes to standard error and the map
                        // stays null, so the result is false.
                        System.err.println("Error in: " + IncludeNode.class.getSimpleName() + e.getMessage());
                    }
                    if (map == null) {
                        return link;
                    }
                    // A PathNode whose query lacks the key falls through to the next PathNode.
                    if (map.containsKey("app-clickable")) {
                        // parseBoolean accepts "true" in any case; any other value, including
                        // empty, gives false.
                        return Boolean.parseBoolean(map.get("app-clickable"));
                    }
                }
            }
        }
        return link;
    }

    private Map<String, String> parseParams(String url) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        // Only the text between the first and any second '?' is parsed; e.g.
        // "/a?x=1&app-clickable=true" gives x=1 and app-clickable=true.
        String[] urlParts = url.split("\\?");
        // Without a '?', or with nothing after it, the map is empty.
        if (urlParts.length >= 2) {
            String[] parts = urlParts[1].split("&");
            for (String part : parts) {
                // Only the first two pieces are used, so "a=b=c" maps a to b, and a bare "flag"
                // maps to an empty value.
                String pairs[] = part.split("=");
                String key = URLDecoder.decode(pairs[0], "UTF-8");
                String value = "";
                if (pairs.length > 1) {
                    value = URLDecoder.decode(pairs[1], "UTF-8");
                }
                // skip params that have neither a name nor a value
                if (!"".equals(key) || pairs.length != 1) {
                    // A repeated name keeps its last value.
                    params.put(key, value);
                }
            }
        }
        return params;
    }

    /**
     * Returns the href of the first PathNode child only, or null when there is none.
     */
    public String getHref () {
        String href = null;
        if (getChildren() != null) {
            for (XmlNode child : getChildren()) {
                if (child instanceof PathNode) {
                    href = ((PathNode) child).getAttribute("href");
                    break;
                }
            }
        }
        return href;
    }

    /**
     * Returns the app-image query parameter, already URL-decoded, or null when the href or that
     * parameter is missing.
     */
    public String getImageUrl() {
        String imageUrl = null;
        if (getHref() != null) {
            Map<String, String> map = null;
            try {
                map = parseParams(getHref());

            } catch (UnsupportedEncodingException e) {
                System.err.println("Error in : " + ItemInclude.class.getSimpleName() + e.getMessage() );
            }
            if (map != null && !map.isEmpty() && map.containsKey("app-image")) {
                imageUrl = map.get("app-image");
            }
        }
        return imageUrl;
    }

    /**
     * Drops the query from the href, joins its path onto the endpoint with one of the two slashes
     * removed, and appends ".app.html#".
     */
    public String buildHtmlUrl(String mVisualJournalismEndpoint) {
        String htmlUrl = null;
        if (getHref() != null && mVisualJournalismEndpoint != null) {
            int queryStart = getHref().indexOf('?');
            String contentUrl = queryStart >= 0 ? getHref().substring(0, queryStart) : getHref();
            // Only an endpoint ending in '/' combined with a path starting with '/' produces a
            // URL, otherwise null; e.g. "e/" and "/news/x?k=v" give "e/news/x.app.html#".
            if (mVisualJournalismEndpoint.charAt(mVisualJournalismEndpoint.length() -1) == '/'
                    && contentUrl.charAt(0) == '/') {
                htmlUrl = String.format("%s%s%s", mVisualJournalismEndpoint, contentUrl.substring(1), ".app.html#");
            }
        }
        return htmlUrl;
    }

}
