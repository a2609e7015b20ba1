/*
 * Lists the states that OneTapSignInViewModel posts for its screen to act on.
 */
package uk.co.quarator.authtoolkit.onetap

enum class OneTapUIModel {
    SIGN_IN_FAILED, FINISH, SHARE_SIGN_IN_PROMPT, SHARE_SIGN_IN_PROMPT_WITH_NEVER_OPTION
}
