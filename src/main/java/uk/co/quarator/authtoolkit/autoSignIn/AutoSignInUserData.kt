package uk.co.quarator.authtoolkit.autoSignIn

import uk.co.quarator.authtoolkit.AutoSignInOption

/**
 * One app's shared sign-in, as read from its login content provider.
 */
data class AutoSignInUserData(
    val packageName: String,
    val refreshToken: String,
    val lastRefreshTimestamp: Long,
    val pseudonym: String?,
    val autoSignInOption: AutoSignInOption,
    val globalSignOut: Boolean
)
