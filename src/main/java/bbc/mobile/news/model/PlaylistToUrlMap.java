/*
 * Returns the URL stored for a playlist key in a static string map, or null when there is none.
 */
package bbc.mobile.news.model;

import java.util.HashMap;

public final class PlaylistToUrlMap
{
    private static final HashMap<String, String> MAP = new HashMap<String, String>();
    
    public final static String getUrl(String key)
    {
        return MAP.get(key);
    }
}
