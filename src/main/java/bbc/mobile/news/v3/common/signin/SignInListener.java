package bbc.mobile.news.v3.common.signin;

/**
 * Callbacks registered through SignInProvider.setSignInListener to report changes in sign-in
 * state.
 */
public interface SignInListener {
  /**
   * Called when the user signs in
   */
  void onSignedIn();

  /**
   * Called when the user signs out
   */
  void onSignedOut();
  /**
   * Called when authentication fails
   */
  void onSignInFailed();
}
