/*
 * A closed set of singleton markers for the kinds of update a video item can receive.
 */
package uk.co.quarator.chrysalis.videowall.plugin.view

sealed class Payload {
    object Play : Payload()
    object ShowCountdown : Payload()
    object ShowPlayIcon : Payload()
    object ClearUI : Payload()
}
