package bbc.mobile.news.v3.common.signin;

import android.content.Context;

import bbc.mobile.news.v3.model.app.PolicyModel;

/**
 * The app calls these methods without knowing which implementation SignInModule chose. With
 * NoSignInProvider, both checks return false and every action does nothing.
 */
public interface SignInProvider {
  /**
   * Do anything up front before the app starts up in general
   * @param context application context
   */
  void initialise(Context context);

  /**
   * Configure the sign in options
   * @param activity the activity that is launching sign in
   */
  void configure(Context activity, PolicyModel.SignInConfig signInConfig);

  /**
   * Sets the callback for sign in listener
   */

  void setSignInListener(SignInListener signInListener);
  /**
   * Checks if the user is signed in
   * @return true if the use is signed in, false otherwise
   */
  boolean isSignedIn();

  /**
   * Sign in the user
   */
  void signIn();

  /**
   * Checks if the user can sign in
   * @return true if the use can be signed in, false otherwise
   */
  boolean isSignInAvailable();

  /**
   * Sign out the user
   */
  void signOut();
}
