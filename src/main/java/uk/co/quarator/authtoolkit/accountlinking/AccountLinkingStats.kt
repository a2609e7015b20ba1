/*
 * The account-linking journey's stats: three page views and three user actions, each with no
 * arguments.
 */
package uk.co.quarator.authtoolkit.accountlinking

/**
 * Statistics of the account-linking (consent) journey.
 */
interface AccountLinkingStats {
    fun consentScreenPageViewed()

    fun agePolicyPageViewed()

    fun errorPageViewed()

    fun consentGivenActionStat()

    fun closeConsentScreenActionStat()

    fun switchAccountActionStat()
}
