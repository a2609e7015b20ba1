/*
 * Lets a TokenRequest travel inside an Intent by writing its fields to a parcel and rebuilding a
 * new TokenRequest from them; scopes go through the string form of AuthorizationScopesKey and the
 * sign-in source through its name.
 */
package uk.co.quarator.iDAuth.android;

import android.os.Parcel;
import android.os.Parcelable;

import uk.co.quarator.iDAuth.AuthorizationScopesKey;
import uk.co.quarator.iDAuth.SignInSource;
import uk.co.quarator.iDAuth.TokenRequest;

public class TokenRequestParcel implements Parcelable {

    private TokenRequest mTokenRequest;

    public TokenRequestParcel(TokenRequest tokenRequest) {
        mTokenRequest = tokenRequest;
    }

    /**
     * Reads must follow writeToParcel's order exactly: endpoint, client id, scopes key, state,
     * source, redirect URL, cookie list; any mismatch puts values in the wrong fields.
     */
    public TokenRequestParcel(Parcel source) {
        mTokenRequest = new TokenRequest(source.readString(),
                source.readString(),
                new AuthorizationScopesKey(source.readString()).getAuthorizationScopeList(),
                source.readString(),
                SignInSource.valueOf(source.readString()),
                source.readString(),
                source.readArrayList(String.class.getClassLoader()));
    }

    public TokenRequest getTokenRequest() {
        return mTokenRequest;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mTokenRequest.getAuthorisationEndpoint());
        parcel.writeString(mTokenRequest.getClientId());
        parcel.writeString(new AuthorizationScopesKey(mTokenRequest.getAuthorizationScopeList()).toString());
        parcel.writeString(mTokenRequest.getState());
        // valueOf on reading needs this string to be the enum constant's name.
        parcel.writeString(mTokenRequest.getSource().toString());
        parcel.writeString(mTokenRequest.getRedirectUrl());
        parcel.writeList(mTokenRequest.getWhitelistedCookies());
    }

    /**
     * Android finds this field by name to rebuild parcels on the receiving side.
     */
    public static final Parcelable.Creator<TokenRequestParcel> CREATOR = new Parcelable.Creator<TokenRequestParcel>() {
        @Override
        public TokenRequestParcel createFromParcel(Parcel parcel) {
            return new TokenRequestParcel(parcel);
        }

        @Override
        public TokenRequestParcel[] newArray(int size) {
            return new TokenRequestParcel[size];
        }
    };
}
