/*
 * Three stateless screen states, held as singleton objects so that a when over them can be
 * exhaustive.
 */
package uk.co.quarator.authtoolkit.accountlinking

/**
 * What the account-linking screen shows.
 */
sealed class AccountLinkingUIModel {
    object ShowConsentScreen : AccountLinkingUIModel()
    object AgePolicy : AccountLinkingUIModel()
    object FailedSigningOut : AccountLinkingUIModel()
}
