package uk.co.quarator.mediaselector.request.authentication

/**
 * Supplies the SAML token for content that needs the user signed in; null when there is none.
 */
interface AuthenticationProvider {
    fun samlToken(): String?
}
