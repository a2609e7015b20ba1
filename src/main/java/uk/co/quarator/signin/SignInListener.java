package uk.co.quarator.signin;

/**
 * Sign-in state changes as the app sees them, without the toolkit's event objects.
 */
public interface SignInListener {

    void onSignIn();

    void onSignInFailed();

    void onSignedOut();

    void onActiveUserChanged();

    void onRefreshTokenCompleted();

    void onRefreshTokenFailed();
}
