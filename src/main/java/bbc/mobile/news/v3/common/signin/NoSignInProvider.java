/*
 * Implements SignInProvider with no sign-in at all: setup, listener, sign-in and sign-out calls do
 * nothing, and both status checks return false, so a listener passed in is never called.
 */
package bbc.mobile.news.v3.common.signin;

import android.content.Context;

import bbc.mobile.news.v3.model.app.PolicyModel;

public class NoSignInProvider implements SignInProvider {

  @Override
  public void initialise(Context context) {
  }

  @Override
  public void configure(Context context, PolicyModel.SignInConfig signInConfig) {
  }

  @Override
  public void setSignInListener(SignInListener listener) {
  }

  @Override
  public boolean isSignedIn() {
    return false;
  }

  @Override
  public void signIn() {
  }

  @Override
  public boolean isSignInAvailable() {
    return false;
  }

  @Override
  public void signOut() {

  }
}
