/*
 * Wraps one log line; toString gives back the text unchanged.
 */
package uk.co.quarator.mediaselector.logging

class LogMessage(val message: String) {
    override fun toString() = message
}
