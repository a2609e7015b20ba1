/*
 * Holds screen type names that toAtiValue maps to content types.
 */
package uk.co.quarator.analytics.core

object ScreenType {
    const val PLAYER_LIVE = "Player-live"
    const val SEARCH = "Search"
    const val MY_NEWS = "My-news"
    const val SETTINGS = "Settings"
    const val DISCOVERY = "Discovery"
}
