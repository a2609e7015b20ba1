/*
 * Sealed set of outcomes handed to ProfileRepo callbacks: remote profiles with permissions,
 * locally built lists, or a caught exception.
 */
package uk.co.quarator.authtoolkit.profiles

import uk.co.quarator.authtoolkit.profiles.domain.ProfilesAndPermissions
import uk.co.quarator.authtoolkit.profiles.domain.ProfilesList

internal sealed class GetProfilesListResult {
    data class SuccessResult(
        val profilesAndPermissions: ProfilesAndPermissions,
    ) : GetProfilesListResult()
    data class FallbackResult(val profilesList: ProfilesList) : GetProfilesListResult()
    data class AdminOnlyResult(val profilesList: ProfilesList) : GetProfilesListResult()
    /**
     * Carries request-creation failures and any exception thrown while reading stored users.
     */
    data class UnrecoverableExceptionResult(val e: Exception) : GetProfilesListResult()
}
