/*
 * Lists the four ways the account management flow can end.
 */
package uk.co.quarator.authtoolkit.profiles.domain

enum class AccountManagementOutcome { USER_SELECTED, CANCELLED, NOT_SHOWN, SIGNED_OUT }
