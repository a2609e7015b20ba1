package uk.co.quarator.chrysalis.core.stats.searchauditshared;

/**
 * Whether the search audit experiment runs for this user: search screens activate it, and the
 * screens a search leads to track the audit's steps only while it is enabled.
 */
public interface SearchAuditFlagService {
    void activateSearchAudit();

    boolean isOptimizelySearchAuditEnabled();
}
