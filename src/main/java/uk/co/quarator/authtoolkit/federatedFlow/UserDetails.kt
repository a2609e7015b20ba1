/*
 * Pairs parsed user core data with an analytics pseudonym; either may be null.
 */
package uk.co.quarator.authtoolkit.federatedFlow

import uk.co.quarator.iDAuth.v5.usercore.UserCore

data class UserDetails(
    val userCore: UserCore?,
    val analyticsPseudonym: String?
)

interface UserDetailsExtractor {
    fun extract(idToken: String): UserDetails?
}
