/*
 * Wraps a nullable list of newstream instances, each configured separately.
 */
package com.quarator.news.remoteconfiguration.model

import androidx.annotation.Keep

@Keep
data class Newstream (
        val instances: List<NewstreamInstance>?
)
