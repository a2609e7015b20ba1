/*
 * Keeps each page counter name as a compile-time constant so callers share one spelling; the three
 * MY_NEWS values tell apart the unconfigured, topic and time states.
 */
package uk.co.quarator.analytics.core

/**
 * Counter names of the application's pages, to differentiate between them
 */
object Counter {

    const val CYMRU_RADIO = "news.uk.media_asset.bbc_radio_cymru.page"

    const val ARABIC_MEDIA = "arabic.media.page"

    const val MY_NEWS_EMPTY = "news.mynews.unconfigured.page"
    const val MY_NEWS_BY_TOPIC = "news.mynews.topic.page"
    const val MY_NEWS_BY_TIME = "news.mynews.time.page"

    const val DISCOVERY = "news.discovery.page"

    const val SETTINGS = "news.settings.page"

    const val SEARCH = "news.search.page"
}
