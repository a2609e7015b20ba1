package uk.co.quarator.chrysalis.videowall.plugin.view

/** Tells the video wall's view model whether the video at a position is the one in the player. */
interface VideoLoadedDelegate {
    fun isLoaded(position: Int): Boolean
}
