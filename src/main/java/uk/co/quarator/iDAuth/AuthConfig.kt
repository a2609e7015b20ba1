package uk.co.quarator.iDAuth

/**
 * The app's sign-in settings handed to AuthToolkit.initialiseToolkit.
 */
interface AuthConfig {
    val redirectUrl: String
    val clientId: String
    val userOrigin: String
    val idctaConfigUrl: String
    val context: String

    /**
     * A hybrid app shares the session with web pages, so sign-out clears only the block-listed
     * cookies rather than all of them.
     */
    val isHybrid: Boolean
}
