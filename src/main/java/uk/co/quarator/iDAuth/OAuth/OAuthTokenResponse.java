/*
 * Immutable pair of an OAuth token and the state value returned with it, exposed through the
 * TokenResponse interface.
 */
package uk.co.quarator.iDAuth.OAuth;

import uk.co.quarator.iDAuth.Token;
import uk.co.quarator.iDAuth.TokenResponse;

public class OAuthTokenResponse implements TokenResponse {
	private final OAuthToken mToken;
	private final String mState;

	public OAuthTokenResponse(OAuthToken token, String state) {
		mToken = token;
		mState = state;
	}

	@Override
	public Token getToken() {
		return mToken;
	}

	@Override
	public String getState() {
		return mState;
	}
}
