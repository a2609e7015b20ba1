/*
 * Cached response body with its request time and its max age in seconds.
 */
package uk.co.quarator.smpan.Networking

class Cache (
    val response: String,
    val requestTime: Long,
    val maxAge: Int)
