/*
 * Handed to AccountSwitchAuthoriser.authoriseSwitch; authorised() signals the approval.
 */
package uk.co.quarator.authtoolkit.profiles

interface AuthorisedAccountSwitchCallBack {
    fun authorised()
}
