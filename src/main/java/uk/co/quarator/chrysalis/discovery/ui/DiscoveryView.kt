/*
 * Callback the discovery presenter uses to open the feed at a built URL.
 */
package uk.co.quarator.chrysalis.discovery.ui

interface DiscoveryView {
    fun navigateToDiscoveryFeed(url: String)
}
