/*
 * Feature switch: an enabled flag plus a string-to-string map of whitelisted ids.
 */
package uk.co.quarator.chrysalis.ablinteractor.model

data class FeatureConfig (
    val isEnabled: Boolean,
    val whiteListedIds: Map<String, String>
)
