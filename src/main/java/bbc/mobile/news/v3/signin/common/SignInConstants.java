/*
 * Holds fixed sign-in values: an app key, the sign-in source and the two scope strings requested.
 */
package bbc.mobile.news.v3.signin.common;

import uk.co.quarator.iDAuth.SignInSource;

class SignInConstants {
    public static final String APP_KEY = "keykey";
    public static final SignInSource SOURCE = SignInSource.IDP_SOURCE;
    public static final String[] SCOPES = { "follows.any.r", "follows.any.w" };
}
