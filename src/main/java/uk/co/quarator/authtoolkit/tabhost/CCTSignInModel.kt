package uk.co.quarator.authtoolkit.tabhost

/**
 *  A list of the states that represent the Custom Tabs AuthE process. These should only be created within the sub framework.
 */
public enum class CCTSignInModel {
    /**
     *  A potential state indicating the return from the Custom Tab with a prompt
     *  to save the username and password to be used for autofill.
     */
    SAVE_CREDENTIALS_PROMPT,

    /**
     *  A potential state indicating the return from the Custom Tab without a
     *  prompt to save the username and password to be used for autofill.
     */
    NEVER_SHOW_CREDENTIALS_PROMPT,

    /**
     *  A potential state indicating the return from the Custom Tab and that AuthE
     *  has been completed successfully.
     */
    FINISH,

    /**
     *  A potential state indicating the return from the Custom Tab after a non-
     *  successful AuthE login attempt.
     */
    FINISH_POST_FAILURE,
}
