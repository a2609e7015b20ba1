/*
 * Lets cache-age checks read the time; SystemCacheClock uses the wall clock.
 */
package uk.co.quarator.smpan.Networking

interface CacheClock {
    /**
     * Epoch milliseconds.
     */
    fun now(): Long
}

class SystemCacheClock : CacheClock {
    override fun now() = System.currentTimeMillis()
}
