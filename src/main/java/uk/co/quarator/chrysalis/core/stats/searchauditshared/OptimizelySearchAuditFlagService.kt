/*
 * Backs SearchAuditFlagService with one Optimizely experiment. Both methods pass the same
 * EXPERIMENT key to OptimizelyService, so activating the audit and checking it always refer to one
 * experiment.
 */
package uk.co.quarator.chrysalis.core.stats.searchauditshared

import uk.co.quarator.chrysalis.core.optimizely.OptimizelyService

/**
 * The search audit flag as an Optimizely experiment.
 */
class OptimizelySearchAuditFlagService(
    private val optimizelyService: OptimizelyService
) : SearchAuditFlagService {

    override fun activateSearchAudit() = optimizelyService.activate(EXPERIMENT)

    override fun isOptimizelySearchAuditEnabled(): Boolean = optimizelyService.isExperimentEnabled(EXPERIMENT)

    companion object {
        const val EXPERIMENT = "search-audit"
    }
}
