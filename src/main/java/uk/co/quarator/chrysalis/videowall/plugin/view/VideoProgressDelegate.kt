package uk.co.quarator.chrysalis.videowall.plugin.view

/** Tells the video wall's view model whether the video at a position has started playing. */
interface VideoProgressDelegate {
    fun hasStarted(position: Int): Boolean
}
