package uk.co.quarator.iDAuth;

/**
 * Which authorisation service a token request goes to; it decides the sign-in URL format.
 */
public enum SignInSource {
    IDP_SOURCE,
    OAS_SOURCE
}
