/*
 * Holds the lower-case values toAtiValue returns, with UNKNOWN for unmatched input.
 */
package uk.co.quarator.analytics.echo

object ATIContentType {
    const val PLAYER_LIVE = "player-live"
    const val SEARCH = "search"
    const val LIST_PERSONALISED_ACTIVE = "list-personalised-active"
    const val SETTINGS = "settings"
    const val DISCOVERY = "discovery"
    const val UNKNOWN = "unknown"
}
