/*
 * Exposes the simple class name of the account management activity as a string.
 */
package uk.co.quarator.analytics.sign_in

import uk.co.quarator.authtoolkit.profiles.AccountManagementActivity

internal object AuthActivityUtils {
    val accountManagementActivityName : String = AccountManagementActivity::class.simpleName.toString()
}
