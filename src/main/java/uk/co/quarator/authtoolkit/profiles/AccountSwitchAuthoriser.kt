package uk.co.quarator.authtoolkit.profiles

/**
 * Handed in by the app to approve a switch from a profile back to the account holder (for
 * example behind a parental check).
 */
interface AccountSwitchAuthoriser {
    fun authoriseSwitch(callBack: AuthorisedAccountSwitchCallBack)
}
