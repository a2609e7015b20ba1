/*
 * Holds the activity class that AndroidAuthorizationUiLauncher starts for sign-in.
 */
package uk.co.quarator.iDAuth.android;

public class AuthorizationLauncherTarget {
	Class mActivity;

	public AuthorizationLauncherTarget(Class activity) {
		mActivity = activity;
	}

	public Class getActivity() {
		return mActivity;
	}

}
