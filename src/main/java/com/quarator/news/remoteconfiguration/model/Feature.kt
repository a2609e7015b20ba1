/*
 * Holds one feature's on/off flag and its string settings, defaulting to off and empty.
 */
package com.quarator.news.remoteconfiguration.model

import androidx.annotation.Keep

@Keep
data class Feature (
        val enabled: Boolean = false,
        val config: Map<String, String> = emptyMap()
)
