/*
 * Reports sign-out as one of two singletons, Success or Failure.
 */
package uk.co.quarator.authtoolkit.profiles.domain

sealed class PerformSignOutResult {
    object Success: PerformSignOutResult()
    object Failure: PerformSignOutResult()
}
