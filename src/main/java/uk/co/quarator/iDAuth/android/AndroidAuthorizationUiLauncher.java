/*
 * Starts the authorisation activity named by an AuthorizationLauncherTarget, passing the token
 * request as a parcel under EXTRA_TOKEN_REQUEST_PARCEL, which AuthorizationClientView.makeRequest
 * reads back.
 */
package uk.co.quarator.iDAuth.android;

import android.content.Context;
import android.content.Intent;

import uk.co.quarator.iDAuth.AuthorizationUiLauncher;
import uk.co.quarator.iDAuth.TokenRequest;

public class AndroidAuthorizationUiLauncher implements AuthorizationUiLauncher {

	public static final String EXTRA_TOKEN_REQUEST_PARCEL = "extra-token-request-parcel";

	private Context mContext;
	private AuthorizationLauncherTarget mAuthorizationLauncherTarget;

	public AndroidAuthorizationUiLauncher(Context context, AuthorizationLauncherTarget launcherPair) {
		mContext = context;
		mAuthorizationLauncherTarget = launcherPair;
	}

	@Override
	public void launchAuthorizationUi(TokenRequest tokenRequest) {

		Intent intent = new Intent();
		intent.setClass(mContext, mAuthorizationLauncherTarget.getActivity());
		intent.putExtra(EXTRA_TOKEN_REQUEST_PARCEL, new TokenRequestParcel(tokenRequest));
		// Android requires NEW_TASK when an activity is started from a context that is not an
		// activity, such as the application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		mContext.startActivity(intent);
	}
}
