package uk.co.quarator.chrysalis.core.optimizely

import androidx.annotation.RawRes

/**
 * The Optimizely project the app runs against: its bundled data file and its api key.
 */
data class OptimizelyProject(@RawRes val datafileRes: Int, val apiKey: String)
