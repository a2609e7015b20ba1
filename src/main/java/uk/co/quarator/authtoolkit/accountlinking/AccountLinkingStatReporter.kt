/*
 * Implements AccountLinkingStats by turning each call into one view event or one user-action
 * event, each named with the client.
 */
package uk.co.quarator.authtoolkit.accountlinking

import uk.co.quarator.authtoolkit.EventConsumer

/**
 * Page names and actions carry the linked client's name (e.g. "sonos"); with no event consumer
 * nothing is sent.
 */
class AccountLinkingStatReporter(
    private val eventConsumer: EventConsumer?,
    private val clientName: String
) : AccountLinkingStats {
    /**
     * With clientName "sonos", this gives "account-linking-sonos" (hyphens), while the page names
     * use "id.account_linking.sonos" (underscores).
     */
    private val actionSection = "account-linking-$clientName"

    override fun consentScreenPageViewed() {
        eventConsumer?.viewEvent("id.account_linking.$clientName.consent.page")
    }

    override fun agePolicyPageViewed() {
        eventConsumer?.viewEvent("id.account_linking.$clientName.age_policy.page")
    }

    override fun errorPageViewed() {
        eventConsumer?.viewEvent("id.account_linking.$clientName.error.page")
    }

    override fun consentGivenActionStat() {
        eventConsumer?.userActionEvent(actionSection, "continue")
    }

    override fun closeConsentScreenActionStat() {
        eventConsumer?.userActionEvent(actionSection, "close")
    }

    override fun switchAccountActionStat() {
        eventConsumer?.userActionEvent(actionSection, "switch-account")
    }
}
