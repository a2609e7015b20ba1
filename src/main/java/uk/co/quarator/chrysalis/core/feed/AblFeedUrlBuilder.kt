package uk.co.quarator.chrysalis.core.feed

/**
 * Builds the url a screen's feed is fetched from.
 */
interface AblFeedUrlBuilder {
    fun build(screen: Screen): String
}
