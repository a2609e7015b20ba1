package uk.co.quarator.iDAuth;

/**
 * The type of the dispatcher's list of sign-in listeners; nothing adds to that list yet.
 */
public interface SignInEventListener {
}
