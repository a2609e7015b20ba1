package uk.co.quarator.chrysalis.sync.usecase.model

/**
 * How the background sync runs: whether at all, every how many hours, and only on Wi-Fi or on
 * mobile data as well.
 */
data class SyncConfig(
    val isEnabled: Boolean,
    val intervalHours: Long,
    val isWifiOnly: Boolean
)
