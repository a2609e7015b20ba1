package bbc.mobile.news.model;

import bbc.mobile.news.R;

import java.util.HashMap;

/**
 * Map between some well known World Service URLs and the corresponding resource ids
 * for the images in the APK.
 *
 */
public final class WSUrlToResource
{
    // world service urls
    private final static String TWO_MIN_BULLETIN_URL = 
                    "http://media.example/worldservice/images/branding/programmes/android_tablet/2_min_bulletin.jpg";
    
    /**
     * Keyed on the business_summary image and mapped to R.drawable.business_summary.
     */
    private final static String WORLD_SUMMARY_URL =
                    "http://media.example/worldservice/images/branding/programmes/android_tablet/business_summary.jpg";
    
    private final static String WORLD_BUS_NEWS_URL = 
                    "http://media.example/worldservice/images/branding/programmes/android_tablet/world_bus_news.jpg";
    
    private final static String WORLD_SERVICE_URL =
                    "http://media.example/worldservice/images/branding/programmes/android_tablet/world_service.jpg";
    
    private final static String NEWS_SUMMARY_URL =
                    "http://media.example/worldservice/images/branding/programmes/android_tablet/news_summary.jpg";
    
    private final static String BUS_DAILY_URL = 
                    "http://media.example/worldservice/images/branding/programmes/android_tablet/business_daily.jpg";
    
    private final static String NEWS_HOUR_URL =
                    "http://media.example/worldservice/images/branding/programmes/android_tablet/newshour.jpg";
    
    /**
     * Keys match only the exact string, with no case or scheme normalisation. An https or
     * differently cased URL is not found.
     */
    private final static HashMap<String, Integer> MAP = new HashMap<String, Integer>();
    
    // the ids of the corresponding graphic in the APK
    private final static int TWO_MIN_BULLETIN_RES_ID = R.drawable.two_min_bulletin;
    private final static int WORLD_SUMMARY_RES_ID = R.drawable.business_summary;
    private final static int WORLD_BUS_NEWS_RES_ID = R.drawable.world_bus_news;
    private final static int WORLD_SERVICE_RES_ID = R.drawable.world_service;
    private final static int NEWS_SUMMARY_RES_ID = R.drawable.news_summary;
    private final static int BUS_DAILY_RES_ID = R.drawable.business_daily;
    private final static int NEWS_HOUR_RES_ID = R.drawable.newshour;
    
    // the static initialiser for the hashmap that keeps the associated values
    static
    {
        // the 2 minute bulletin ResourceId is associated with the 2 min bulletin URL
        MAP.put(TWO_MIN_BULLETIN_URL, TWO_MIN_BULLETIN_RES_ID); 
        // All pairs are added once at class load. MAP is private and no shown method changes it
        // afterwards, so lookups only read it.
        MAP.put(WORLD_SUMMARY_URL, WORLD_SUMMARY_RES_ID);
        MAP.put(WORLD_BUS_NEWS_URL, WORLD_BUS_NEWS_RES_ID);
        MAP.put(WORLD_SERVICE_URL, WORLD_SERVICE_RES_ID);
        MAP.put(NEWS_SUMMARY_URL, NEWS_SUMMARY_RES_ID);
        MAP.put(BUS_DAILY_URL, BUS_DAILY_RES_ID);
        MAP.put(NEWS_HOUR_URL, NEWS_HOUR_RES_ID);
    }
    
    /**
     * getUrl() returns the ResourceId associated with a World Service Url if one exists.
     * If the requested resource does not exist, then it returns null.
     * Use hasUrl() to check beforehand whether the requested resource exists.
     * 
     * @param key The World Service Url that we want the associated drawable resource id
     * @return The drawable resource id associated with the key if one exists or null if not.
     */
    public final static Integer getUrl(String key)
    {
        // Returns null for an unknown URL. Unboxing that null into an int throws
        // NullPointerException, so check hasUrl first.
        return MAP.get(key);
    }
    
    /**
     * hasUrl() checks if a key is indeed part of the map. It returns true if the key is part
     * of the map and false if not.
     */
    public final static boolean hasUrl(String key)
    {
        // No null values are stored, so this always agrees with getUrl(key) != null.
        return MAP.containsKey(key);
    }
}
