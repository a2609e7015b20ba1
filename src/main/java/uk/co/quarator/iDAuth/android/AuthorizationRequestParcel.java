/*
 * Wraps an AuthorizationRequest so Android can pass it through a Parcel. writeToParcel flattens
 * seven values, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order into a new V5AuthorizationRequest. Whatever concrete request was wrapped, the unparcelled
 * copy is a V5AuthorizationRequest.
 */
package uk.co.quarator.iDAuth.android;

import android.os.Parcel;
import android.os.Parcelable;

import uk.co.quarator.iDAuth.AuthorizationRequest;
import uk.co.quarator.iDAuth.V5AuthorizationRequest;

public class AuthorizationRequestParcel implements Parcelable {

    /**
     * Android looks up the static CREATOR field to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<AuthorizationRequestParcel> CREATOR = new Parcelable.Creator<AuthorizationRequestParcel>() {
        public AuthorizationRequestParcel createFromParcel(final Parcel in) {
            return new AuthorizationRequestParcel(in);
        }

        public AuthorizationRequestParcel[] newArray(final int count) {
            return new AuthorizationRequestParcel[count];
        }
    };

    private AuthorizationRequest authorizationRequest;

    public AuthorizationRequestParcel(AuthorizationRequest authorizationRequest) {
        this.authorizationRequest = authorizationRequest;
    }

    public AuthorizationRequestParcel(final Parcel source) {
        // Reads must follow exactly the order writeToParcel writes: five strings, then the cookie
        // list, then the register byte. Reordering either side shifts every later value into the
        // wrong argument.
        authorizationRequest = new V5AuthorizationRequest(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readArrayList(String.class.getClassLoader()),
                source.readByte() == 1
        );
    }

    public AuthorizationRequest getAuthorizationRequest() {
        return authorizationRequest;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(authorizationRequest.getBaseUrl());
        dest.writeString(authorizationRequest.getClientId());
        dest.writeString(authorizationRequest.getRedirectUrl());
        dest.writeString(authorizationRequest.getUserOrigin());
        dest.writeString(authorizationRequest.getContext());
        dest.writeList(authorizationRequest.getWhitelistedCookies());
        // The boolean is stored as a byte, 1 for register and 0 otherwise, and the Parcel
        // constructor turns it back into a boolean by comparing it with 1.
        dest.writeByte((byte) (authorizationRequest.isRegister() ? 1 : 0));
    }
}
