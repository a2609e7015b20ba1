package uk.co.quarator.authtoolkitnativeauthui.ui.error

/**
 * Which message the native sign-in screen shows for a failed sign-in.
 */
enum class SignInErrorType {
    AUTHENTICATION_ERROR,
    ACCOUNT_LOCKED_ERROR,
    USER_NOT_FOUND_ERROR,
    SERVER_ERROR,
    FAILURE_WITH_ERROR_MESSAGE,
    NO_CREDENTIALS_ERROR_MESSAGE
}
