/*
 * Maps signed audio URLs to real URLs through one shared instance with synchronized access.
 */
package bbc.mobile.news.cache;

import java.util.HashMap;
import java.util.Locale;

public class AudioUrlCache {
    public static final String TAG = "ArticleCache";

    private static final AudioUrlCache INSTANCE = new AudioUrlCache();
    private HashMap<String, String> mHashMap;

    public AudioUrlCache() {
        mHashMap = new HashMap<String, String>();
    }

    public final synchronized static AudioUrlCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String signedUrl, String realUrl) {
        // Keys are lower-cased with the UK locale, so lookups ignore case; e.g. "A.MP3" and
        // "a.mp3" hit the same entry. Every method needs a non-null URL.
        mHashMap.put(signedUrl.toLowerCase(Locale.UK), realUrl);
    }

    public synchronized String get(String signedUrl) {
        final String url = signedUrl.toLowerCase(Locale.UK);
        return mHashMap.get(url);
    }

    public synchronized boolean hasFeed(String signedUrl) {
        final String url = signedUrl.toLowerCase(Locale.UK);
        return mHashMap.containsKey(url);
    }

}
