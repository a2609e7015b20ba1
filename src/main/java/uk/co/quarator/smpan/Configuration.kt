/*
 * Exposes feature flags; NULL is a fallback that reports live rewind as enabled.
 */
package uk.co.quarator.smpan

interface Configuration {
    fun isLiveRewindEnabled(): Boolean

    companion object {
        @JvmField
        val NULL = object : Configuration {
            override fun isLiveRewindEnabled(): Boolean {
                return true
            }
        }
    }
}
