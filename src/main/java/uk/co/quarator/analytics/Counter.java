/*
 * Holds dot-separated page counter names as string constants, one per screen or media page, with a
 * single shared INSTANCE and a private constructor so no other instance exists.
 */
package uk.co.quarator.analytics;

import org.jetbrains.annotations.NotNull;

public final class Counter {
    @NotNull
    public static final String SEARCH = "news.search.page";
    @NotNull
    public static final String DISCOVERY = "news.discovery.page";
    @NotNull
    public static final String SETTINGS = "news.settings.page";
    /**
     * Its value marks the My News page in its unconfigured state, unlike the topic and time
     * variants below, which share the "news.mynews" prefix.
     */
    @NotNull
    public static final String MY_NEWS_EMPTY = "news.mynews.unconfigured.page";
    @NotNull
    public static final String MY_NEWS_BY_TOPIC = "news.mynews.topic.page";
    @NotNull
    public static final String MY_NEWS_BY_TIME = "news.mynews.time.page";
    @NotNull
    public static final String CYMRU_RADIO = "news.uk.media_asset.bbc_radio_cymru.page";
    @NotNull
    public static final String ARABIC_MEDIA = "arabic.media.page";
    @NotNull
    public static final String GNL_LIVE = "news.bbcworldservice.page";
    @NotNull
    public static final Counter INSTANCE = new Counter();

    private Counter() {
    }
}
