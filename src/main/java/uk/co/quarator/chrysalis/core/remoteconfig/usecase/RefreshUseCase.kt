package uk.co.quarator.chrysalis.core.remoteconfig.usecase

import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Decides on resume whether shown content is stale: content fetched longer ago than
 * [STALE_AFTER_MS] is refreshed.
 */
class RefreshUseCase
@Inject constructor() {

    fun checkRefresh(timeLastFetched: Long, refresh: () -> Unit) {
        if (System.currentTimeMillis() - timeLastFetched > STALE_AFTER_MS) {
            refresh()
        }
    }

    companion object {
        private val STALE_AFTER_MS = TimeUnit.MINUTES.toMillis(10)
    }
}
